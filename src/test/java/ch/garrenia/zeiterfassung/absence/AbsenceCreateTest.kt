/*
 * Drives the absence form end to end against the stub server. The tests create a full-day absence
 * with a photo, view and change existing absences, survive a lost connection, and check that an
 * end before the start is rejected. The private helpers chain the UI steps in the order the form
 * needs them. Each test then compares what the stub server received under absences with the values
 * entered.
 */
package ch.garrenia.zeiterfassung.absence

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.tabs.TabLayout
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
class AbsenceCreateTest {
    @get:Rule
    val app = AppUnderTest()

    private fun openNewForm(): MainActivity {
        // The overview's floating button opens the form used for a new absence.
        val main = openModule(app, R.id.main_nav_graph_absence)
        app.tap(main, R.id.absence_overview_fab)
        return main
    }

    private fun chooseType(main: MainActivity, name: String) {
        // The types come from the server, so the spinner is only usable once it has items. first()
        // throws NoSuchElementException if no item equals name.
        val spinner = app.waitFor(what = "the absence types") { main.findViewById<Spinner>(R.id.absence_create_absence_type_spinner)?.takeIf { it.count > 0 } }
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == name })
    }

    private fun pickDate(main: MainActivity, viewId: Int, year: Int, month: Int, day: Int) {
        app.tap(main, viewId)
        val picker = app.waitFor(what = "the date picker") { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        // DatePickerDialog counts months from zero, so the one-based month is lowered here.
        // Example: 2026, 2, 9 becomes updateDate(2026, 1, 9), which is 9 February and reaches the
        // server as 2026-02-09.
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun submitAndConfirm(main: MainActivity) {
        app.tap(main, R.id.absence_create_submit_button)
        // Submitting asks for a confirmation first, and the positive button of the latest
        // AlertDialog sends the request.
        app.waitFor(what = "the confirm dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aFullDayAbsenceWithAPhotoIsRequestedAndListed() {
        val main = openNewForm()
        chooseType(main, "Illness")
        main.findViewById<EditText>(R.id.absence_create_title_text_input_edit_text).setText("Flu")
        main.findViewById<CompoundButton>(R.id.absence_create_complete_day_switch).isChecked = true
        pickDate(main, R.id.absence_create_start_date, 2026, 2, 9)
        pickDate(main, R.id.absence_create_end_date, 2026, 2, 11)
        main.findViewById<EditText>(R.id.absence_create_message_text_input_edit_text).setText("Doctor's note follows")
        app.pickPhoto(main, R.id.absence_create_add_photo_button, "note.png")
        submitAndConfirm(main)
        app.tap(main, R.id.absence_success_confirm_button)
        app.waitForText(main, "Flu")

        // single() also proves that exactly one absences request was sent. Entries are compared as
        // text, so reason id 2 and the boolean true are checked as "2" and "true".
        val sent = app.server.received("absences").single()
        assertEquals(listOf("create", "2", "Flu", "2026-02-09", "2026-02-11", "true", "Doctor's note follows"),
            listOf("action", "reason_id", "title", "start_time", "end_time", "all_day", "comment").map { sent[it].toString() })
        assertEquals(1, (sent["files"] as List<*>).size)
    }

    @Test
    fun anAcceptedAbsenceShowsItsPhotoAndAnOpenOneIsChanged() {
        val main = openModule(app, R.id.main_nav_graph_absence)
        // Tab 1 holds a row shown by the empty-title replacement text. Opening it must show a name
        // and a decoded photo.
        app.waitFor(what = "the tabs") { main.findViewById<TabLayout>(R.id.absence_overview_tab_layout) }.getTabAt(1)!!.select()
        app.tapRow(main, main.getString(R.string.absence_overview_empty_title_replacement))
        app.waitForText(main, "Anna Keller")
        app.waitFor(what = "the absence's photo") { main.findViewById<ImageView>(R.id.absence_create_photo_image_view)?.takeIf { it.drawable is BitmapDrawable } }
        main.onBackPressedDispatcher.onBackPressed()

        // Back on the overview, tab 0 holds the absence that is then edited.
        app.waitFor(what = "the tabs") { main.findViewById<TabLayout>(R.id.absence_overview_tab_layout) }.getTabAt(0)!!.select()
        app.tapRow(main, "Summer holidays")
        val title = app.waitFor(what = "the loaded title") { main.findViewById<EditText>(R.id.absence_create_title_text_input_edit_text)?.takeIf { it.text.toString() == "Summer holidays" } }
        title.setText("Summer trip")
        submitAndConfirm(main)
        app.tap(main, R.id.absence_success_confirm_button)
        app.waitForText(main, "Summer trip")
        val sent = app.server.received("absences").single()
        // The update carries the existing id 1, and the reason and dates are unchanged because
        // only the title was edited.
        assertEquals(listOf("update", "1", "1", "2025-07-14", "2025-07-25", "true"),
            listOf("action", "id", "reason_id", "start_time", "end_time", "all_day").map { sent[it].toString() })
    }

    @Test
    fun anAbsenceThatCannotBeLoadedLeavesTheScreenUsable() {
        val main = openModule(app, R.id.main_nav_graph_absence)
        app.waitForText(main, "Summer holidays")
        // Loading the absence fails once the server is stopped. The test then needs only that the
        // form appears and the loading screen is hidden again.
        app.server.stop() // the connection is gone
        app.tapRow(main, "Summer holidays")
        app.waitFor(what = "the form") { main.findViewById<View>(R.id.absence_create_submit_button) }
        app.waitFor(what = "the loading screen to go") { main.findViewById<View>(R.id.main_loading_screen).takeIf { !it.isShown } }
    }

    @Test
    fun aStartAfterTheEndShowsTheNegativeDurationMessage() {
        val main = openNewForm()
        chooseType(main, "Vacation")
        // The end is picked before the start: a start of 5 March after an end of 2 March gives the
        // negative duration.
        pickDate(main, R.id.absence_create_end_date, 2026, 3, 2)
        pickDate(main, R.id.absence_create_start_date, 2026, 3, 5)
        // No dialog is involved: submit shows a snackbar and sends nothing.
        app.tap(main, R.id.absence_create_submit_button)
        assertEquals(main.getString(R.string.absence_create_error_submit_with_negative_duration), app.snackbarText(main))
        assertTrue(app.server.received("absences").isEmpty())
    }
}
