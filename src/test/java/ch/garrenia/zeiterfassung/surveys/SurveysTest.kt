/*
 * Drives both seeded surveys through the questionnaire screens and checks what reaches the test
 * server. QuestionnaireSteps, built on the app rule, the surveys list label and the list fragment,
 * supplies the list, start, answer and submit steps. The order matters: the list must reach its
 * expected row count before a survey is started, and each submit returns to that list. The final
 * assertions read the "survey_answers" posts in the order they were received.
 */
package ch.garrenia.zeiterfassung.surveys

import android.widget.TextView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.questionnaire.QuestionnaireSteps
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    @get:Rule
    val app = AppUnderTest()

    private val steps = QuestionnaireSteps(app, R.string.surveys_list_open_date_label, R.id.main_survey_list_fragment)

    @Test
    fun answeringTwoSurveysSendsTheAnswersAndMarksThemCompleted() {
        val main = app.launch()
        app.logIn(main)
        // Surveys are reached through the navigation drawer's menu, not by a button on the main
        // screen.
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_surveys, 0)
        // Waits for the survey list to hold two rows, one for each open survey.
        val list = steps.list(main, 2)
        assertEquals("Employee satisfaction 2025", steps.row(list, 0).findViewById<TextView>(R.id.general_overview_list_element_title_normal).text)

        // The first survey starts from the anonymized start button, the second from the plain one,
        // so each survey's introduction offers a different button.
        steps.start(main, list, 0, "Employee satisfaction 2025", main.getString(R.string.surveys_questions_introduction_start_anonymized_button))
        // With options 2 and then 0 on a single-choice question, the posted answer is
        // selection_index=0, the second pick.
        steps.answer(main, "Do you like your workplace?", options = listOf(2, 0))
        steps.answer(main, "Did you use the new canteen?", options = listOf(0))
        steps.answer(main, "Which benefits do you use?", options = listOf(0, 2))
        steps.answer(main, "What should we improve?", text = "More plants")
        steps.answer(main, "Rate your team spirit", stars = 4f)
        steps.submit(main)

        // After the first submit the list holds one row.
        steps.start(main, steps.list(main, 1), 1, "Canteen survey", main.getString(R.string.surveys_questions_introduction_start_button))
        steps.answer(main, "Rate the food", stars = 3f)
        steps.answer(main, "Any wishes?", text = "Soup")
        steps.submit(main)
        // Both surveys are done once the list shows no rows.
        steps.list(main, 0)

        val sent = app.server.received("survey_answers")
        // Survey ids come back as JSON numbers of unknown width, so they are compared as Long.
        assertEquals(listOf(1L, 2L), sent.map { (it["survey_id"] as Number).toLong() })
        assertEquals("[{id=1, type=SingleChoice, selection_index=0}, {id=2, type=SingleChoiceExit, selection_index=0}, " +
            "{id=3, type=MultipleChoice, selection_indices=[0, 2]}, {id=4, type=FreeText, answer=More plants}, {id=5, type=StarRating, rating=4}]",
            sent[0]["answers"].toString())
        assertEquals("[{id=6, type=StarRating, rating=3}, {id=7, type=FreeText, answer=Soup}]", sent[1]["answers"].toString())
    }
}
