/*
 * Steps shared by the survey and enrollment tests. Each step waits through app.waitFor for the
 * screen it acts on. openLabel is the string a list row shows in its first date field while the
 * questionnaire is open, and listDestination is the navigation destination of the list. A test
 * calls list, then start on a row, then answer once per question in order, then submit.
 */
package ch.garrenia.zeiterfassung.questionnaire

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import org.junit.Assert.assertEquals

/** A user's steps through the questionnaire screens that surveys and enrollments share. */
class QuestionnaireSteps(private val app: AppUnderTest, private val openLabel: Int, private val listDestination: Int) {
    /**
     * The list scrolls on every poll, so the holder is bound and the row can be returned.
     */
    fun row(list: RecyclerView, i: Int) = app.waitFor(what = "row $i") { list.scrollToPosition(i); list.findViewHolderForAdapterPosition(i)?.itemView }

    /** Waits until the list shows [open] of its two questionnaires as open. */
    fun list(main: MainActivity, open: Int): RecyclerView {
        val label = main.getString(openLabel)
        return app.waitFor(what = "$open open questionnaires") {
            // The wait ends only on the list destination, with exactly two items, both bound, when
            // the number of rows showing the open label equals open.
            main.findViewById<RecyclerView>(R.id.general_overview_list_recycler_view)?.takeIf { list ->
                main.getNavController().currentDestination?.id == listDestination && list.adapter!!.itemCount == 2 &&
                    (0 until 2).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == 2 }?.count {
                        it.findViewById<TextView>(R.id.general_overview_list_entry_element_date_text_1).text == label
                    } == open
            }
        }
    }

    /** On the question [title]: taps the options [options], types [text] or gives [stars]; then confirms. */
    fun answer(main: MainActivity, title: String, options: List<Int> = emptyList(), text: String? = null, stars: Float? = null) {
        // Waiting for the title first makes sure the answers go to this question and not to the
        // one before.
        app.waitFor(what = title) { main.findViewById<TextView>(R.id.question_title_text_view)?.takeIf { it.text == title } }
        val list = main.findViewById<RecyclerView>(R.id.question_recycler_view)
        // options are adapter positions in the answer list, each scrolled to and tapped.
        options.forEach { row(list, it).performClick() }
        text?.let { main.findViewById<EditText>(R.id.question_text_input_edit_text).setText(it) }
        stars?.let { main.findViewById<RatingBar>(R.id.question_rating_bar).rating = it }
        main.findViewById<View>(R.id.question_confirm_button).performClick()
    }

    /**
     * The row is opened, the introduction with its name is awaited, and the start button's label
     * is checked before it is tapped.
     */
    fun start(main: MainActivity, list: RecyclerView, i: Int, name: String, button: String) {
        row(list, i).performClick()
        app.waitFor(what = name) { main.findViewById<TextView>(R.id.questions_introduction_name)?.takeIf { it.text == name } }
        val start = main.findViewById<Button>(R.id.questions_introduction_start_questions_button)
        assertEquals(button, start.text.toString())
        start.performClick()
    }

    /**
     * The submit button is tapped once the completed screen shows it.
     */
    fun submit(main: MainActivity) =
        app.waitFor(what = "the completed screen") { main.findViewById<View>(R.id.questions_completed_submit_button) }.performClick()
}
