package ch.garrenia.zeiterfassung.surveys

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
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

    private fun row(list: RecyclerView, i: Int) = app.waitFor(what = "row $i") { list.scrollToPosition(i); list.findViewHolderForAdapterPosition(i)?.itemView }

    /** Waits until the list shows [open] of its two surveys as open. */
    private fun list(main: MainActivity, open: Int): RecyclerView {
        val label = main.getString(R.string.surveys_list_open_date_label)
        return app.waitFor(what = "$open open surveys") {
            main.findViewById<RecyclerView>(R.id.general_overview_list_recycler_view)?.takeIf { list ->
                main.getNavController().currentDestination?.id == R.id.main_survey_list_fragment && list.adapter!!.itemCount == 2 &&
                    (0 until 2).map { list.findViewHolderForAdapterPosition(it)?.itemView }.count {
                        it?.findViewById<TextView>(R.id.general_overview_list_entry_element_date_text_1)?.text == label
                    } == open
            }
        }
    }

    /** On the question [title]: taps the options [options], types [text] or gives [stars]; then confirms. */
    private fun answer(main: MainActivity, title: String, options: List<Int> = emptyList(), text: String? = null, stars: Float? = null) {
        app.waitFor(what = title) { main.findViewById<TextView>(R.id.question_title_text_view)?.takeIf { it.text == title } }
        val list = main.findViewById<RecyclerView>(R.id.question_recycler_view)
        options.forEach { row(list, it).performClick() }
        text?.let { main.findViewById<EditText>(R.id.question_text_input_edit_text).setText(it) }
        stars?.let { main.findViewById<RatingBar>(R.id.question_rating_bar).rating = it }
        main.findViewById<View>(R.id.question_confirm_button).performClick()
    }

    private fun start(main: MainActivity, list: RecyclerView, i: Int, name: String, button: String) {
        row(list, i).performClick()
        app.waitFor(what = name) { main.findViewById<TextView>(R.id.questions_introduction_name)?.takeIf { it.text == name } }
        val start = main.findViewById<Button>(R.id.questions_introduction_start_questions_button)
        assertEquals(button, start.text.toString())
        start.performClick()
    }

    private fun submit(main: MainActivity) =
        app.waitFor(what = "the completed screen") { main.findViewById<View>(R.id.questions_completed_submit_button) }.performClick()

    @Test
    fun answeringTwoSurveysSendsTheAnswersAndMarksThemCompleted() {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_surveys, 0)
        val list = list(main, 2)
        assertEquals("Employee satisfaction 2025", row(list, 0).findViewById<TextView>(R.id.general_overview_list_element_title_normal).text)

        start(main, list, 0, "Employee satisfaction 2025", main.getString(R.string.surveys_questions_introduction_start_anonymized_button))
        answer(main, "Do you like your workplace?", options = listOf(2, 0))
        answer(main, "Did you use the new canteen?", options = listOf(0))
        answer(main, "Which benefits do you use?", options = listOf(0, 2))
        answer(main, "What should we improve?", text = "More plants")
        answer(main, "Rate your team spirit", stars = 4f)
        submit(main)

        start(main, list(main, 1), 1, "Canteen survey", main.getString(R.string.surveys_questions_introduction_start_button))
        answer(main, "Rate the food", stars = 3f)
        answer(main, "Any wishes?", text = "Soup")
        submit(main)
        list(main, 0)

        val sent = app.server.received("survey_answers")
        assertEquals(listOf(1L, 2L), sent.map { (it["survey_id"] as Number).toLong() })
        assertEquals("[{id=1, type=SingleChoice, selection_index=0}, {id=2, type=SingleChoiceExit, selection_index=0}, " +
            "{id=3, type=MultipleChoice, selection_indices=[0, 2]}, {id=4, type=FreeText, answer=More plants}, {id=5, type=StarRating, rating=4}]",
            sent[0]["answers"].toString())
        assertEquals("[{id=6, type=StarRating, rating=3}, {id=7, type=FreeText, answer=Soup}]", sent[1]["answers"].toString())
    }
}
