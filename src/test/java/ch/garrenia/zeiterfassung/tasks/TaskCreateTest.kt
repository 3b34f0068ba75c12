/*
 * Fills in the task form, sends it, and checks both the task list and the body posted to "tasks".
 * The choose helper works around Robolectric's dialog windows. It sizes the searchable dialog like
 * a real window, finds the shown text, and clicks the enclosing RecyclerView row. It then waits
 * until the form's button shows the chosen text. openForm must run first, since every step expects
 * the form to be on screen. The second test leaves the category empty and expects the form to
 * refuse to send.
 */
package ch.garrenia.zeiterfassung.tasks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.allViews
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.pickPhoto
import ch.garrenia.zeiterfassung.absence.snackbarText
import ch.garrenia.zeiterfassung.absence.tap
import ch.garrenia.zeiterfassung.absence.shownTexts
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole form on one screen
class TaskCreateTest {
    @get:Rule
    val app = AppUnderTest()

    /** Opens the searchable dialog behind [buttonId] and taps its row [text]. */
    private fun choose(main: MainActivity, buttonId: Int, text: String) {
        app.tap(main, buttonId)
        // The block returns null until the dialog exists and shows the row, and waitFor keeps
        // polling until it yields a view.
        var row: View = app.waitFor(what = "\"$text\" in the dialog") {
            // The window manager's part: Robolectric leaves the dialog window at its minimal size.
            val decor = ShadowDialog.getLatestDialog()?.window?.decorView ?: return@waitFor null
            val metrics = main.resources.displayMetrics
            // Measuring at 90% of the display width and half its height, then laying out, gives
            // the list a real size; without it no row would pass the isShown check.
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels / 2, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            allViews(decor).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }
        }
        // The match is only the label, so the loop climbs up to the view whose parent is the
        // RecyclerView, which is the row that handles the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The choice counts as applied only once the form's button text equals the chosen row
        // text.
        app.waitFor(what = "the choice on the form") { main.findViewById<TextView>(buttonId).takeIf { it.text.toString() == text } }
    }

    private fun openForm(): MainActivity {
        val main = openModule(app, R.id.main_nav_graph_tasks)
        app.tap(main, R.id.task_overview_add_button)
        app.waitFor(what = "the form") { main.findViewById<EditText>(R.id.task_form_title_text_input_edit_text) }
        return main
    }

    @Test
    fun aNewTaskWithCustomerAndPhotosIsSentAndShowsInTheOpenTab() {
        val main = openForm()
        main.findViewById<EditText>(R.id.task_form_title_text_input_edit_text).setText("Fix door")
        main.findViewById<EditText>(R.id.task_form_description_text_input_edit_text).setText("Back entrance")
        choose(main, R.id.task_form_category, "Cleaning")
        choose(main, R.id.task_form_customer, "Stadtverwaltung")
        choose(main, R.id.task_form_assignee, "Marco Bianchi")
        app.pickPhoto(main, R.id.task_form_add_photo_button_0, "door-1.png")
        app.pickPhoto(main, R.id.task_form_add_photo_button_1, "door-2.png")
        app.tap(main, R.id.task_form_send_button)
        app.waitFor(what = "the new task in the open tab") {
            // The list must show the new task next to the seeded "Replace light bulb", and the
            // send button must be gone, which shows the form has closed.
            shownTexts(main).takeIf { "Fix door" in it && "Replace light bulb" in it && main.findViewById<View>(R.id.task_form_send_button) == null }
        }

        val sent = app.server.received("tasks").single()
        assertEquals("Back entrance", sent["description"])
        // The seeded ids picked by the three choices are 2, 3 and 12, read as Long because the
        // body holds JSON numbers.
        assertEquals(listOf(2L, 3L, 12L), listOf("category_id", "customer_id", "assignee_id").map { (sent[it] as Number).toLong() })
        assertEquals(2, (sent["files"] as List<*>).size)
    }

    @Test
    fun aTaskWithoutCategoryShowsTheInvalidInputsMessage() {
        val main = openForm()
        main.findViewById<EditText>(R.id.task_form_title_text_input_edit_text).setText("Fix door")
        choose(main, R.id.task_form_assignee, "Marco Bianchi")
        app.tap(main, R.id.task_form_send_button)
        // The snackbar is read right after the tap, with no wait, and the "tasks" list must stay
        // empty.
        assertEquals(main.getString(R.string.tasks_form_error_invalid_inputs), app.snackbarText(main))
        assertTrue(app.server.received("tasks").isEmpty())
    }
}
