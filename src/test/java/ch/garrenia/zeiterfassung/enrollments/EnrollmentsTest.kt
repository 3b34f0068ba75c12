/*
 * Runs the enrollments questionnaire end to end against the stub server held by the AppUnderTest
 * rule. The test logs in, opens enrollments from the navigation drawer, then starts, answers and
 * submits two enrollments through QuestionnaireSteps. Order matters: steps.list is given the
 * number of rows expected at each point, which drops from 2 to 1 to 0 as enrollments are
 * submitted. At the end, the posted enrollment_answers records are checked in the order they were
 * sent.
 */
package ch.garrenia.zeiterfassung.enrollments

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
class EnrollmentsTest {
    @get:Rule
    val app = AppUnderTest()

    private val steps = QuestionnaireSteps(app, R.string.enrollments_list_open_date_label, R.id.main_enrollment_list_fragment)

    @Test
    fun anExitAnswerEndsAnEnrollmentEarlyAndAFullOneSendsEveryAnswer() {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_enrollments, 0)
        val button = main.getString(R.string.enrollments_questions_introduction_start_button)

        // Two enrollments are open, and the second row (index 1) is started first, so its
        // enrollment_id 2 is the first one sent.
        steps.start(main, steps.list(main, 2), 1, "Summer party", button)
        steps.answer(main, "Will you attend?", options = listOf(1))
        steps.submit(main)

        steps.start(main, steps.list(main, 1), 0, "First-aid course", button)
        steps.answer(main, "Which session?", options = listOf(1))
        steps.answer(main, "Dietary needs", options = listOf(0, 2))
        steps.answer(main, "Remarks", text = "Arriving late")
        steps.submit(main)
        // Waiting for an empty list shows that both submissions went through before the server
        // records are read.
        steps.list(main, 0)

        val sent = app.server.received("enrollment_answers")
        assertEquals(listOf(2L, 1L), sent.map { (it["enrollment_id"] as Number).toLong() })
        // Only the exit answer was given, yet the star-rating question is still sent, carrying
        // just its id and type.
        assertEquals("[{id=4, type=SingleChoiceExit, selection_index=1}, {id=5, type=StarRating}]", sent[0]["answers"].toString())
        assertEquals("[{id=1, type=SingleChoice, selection_index=1}, {id=2, type=MultipleChoice, selection_indices=[0, 2]}, {id=3, type=FreeText, answer=Arriving late}]",
            sent[1]["answers"].toString())
    }
}
