/*
 * Robolectric tests of the work report module: after launch and login they open it from the
 * drawer, read its four status tabs, fill in and send a new report, change an existing one, and
 * trigger the form's checks. The pager keeps the pages of other tabs as children, so a list is
 * found by being shown and on screen, then read row by row after each row is scrolled into view.
 * Form fields are reached by their position in the form's RecyclerView, and the server's received
 * requests confirm what was sent.
 */
package ch.garrenia.zeiterfassung.workreport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.texts
import ch.garrenia.zeiterfassung.absence.selectTab
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WorkReportTest {
    @get:Rule
    val app = AppUnderTest()

    private fun open(): MainActivity {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_work_report, 0)
        return main
    }

    /** Selects a tab and returns the titles its list shows once loaded. */
    private fun tab(main: MainActivity, index: Int, first: String): List<String> {
        // Waits for all four tabs so that index refers to a tab that exists.
        app.waitFor(what = "the tabs") { main.findViewById<TabLayout>(R.id.work_report_overview_tab_layout)?.takeIf { it.tabCount == 4 } }
        app.selectTab(main, R.id.work_report_overview_tab_layout, index)
        val pager = main.findViewById<ViewGroup>(R.id.work_report_overview_view_pager)
        // singleOrNull gives null while zero or several lists are shown, and the first-title check
        // makes sure the list holds this tab's data, not another tab's.
        val list = app.waitFor(what = "tab $index") { pager.shownRecyclers().singleOrNull()?.takeIf { first in texts(it) } }
        // every row, scrolled into view one by one
        return (0 until list.adapter!!.itemCount).flatMap { i ->
            list.scrollToPosition(i)
            // Each row's texts are appended in row order, so a one-report tab gives e.g. ["Meier
            // AG - basement", "May 5, 2025"].
            texts(app.waitFor(what = "row $i") { list.findViewHolderForAdapterPosition(i)?.itemView })
        }
    }

    /** The lists on screen: a page the pager has scrolled away from lies outside its bounds. */
    private fun ViewGroup.shownRecyclers(): List<RecyclerView> = (0 until childCount).map { getChildAt(it) }.filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.flatMap {
        // A page outside the screen fails getGlobalVisibleRect and is pruned with its whole
        // subtree; a matching list is not searched further inside.
        when {
            it.id == R.id.general_overview_list_recycler_view -> listOf(it as RecyclerView)
            it is ViewGroup -> it.shownRecyclers()
            else -> emptyList()
        }
    }

    private fun formRow(main: MainActivity, position: Int): View = app.waitFor(what = "form row $position") {
        // The block gives null while the form is not shown yet; the scroll runs again on each try.
        val recycler = main.findViewById<RecyclerView>(R.id.work_report_form_recycler_view) ?: return@waitFor null
        recycler.scrollToPosition(position)
        recycler.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun pickDate(main: MainActivity, row: Int, date: LocalDate) {
        formRow(main, row).performClick()
        val dialog = app.waitFor(what = "the date picker") { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        // DatePicker months are 0-based, hence monthValue - 1, e.g. May becomes 4.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button is what makes DatePickerDialog call its date-set listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun submit(main: MainActivity) = app.waitFor(what = "the submit button") {
        main.findViewById<View>(R.id.work_report_form_submit_button)?.takeIf { it.isEnabled }
    }.performClick()

    private fun snackbar(main: MainActivity): String = app.waitFor(what = "a snackbar") {
        // The id comes from the Material library's resources, since the snackbar's text view
        // belongs to that library.
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    @Test
    fun tabsListTheReportsOfTheirStatusForALead() {
        val main = open()
        val tabs = app.waitFor(what = "the tabs") { main.findViewById<TabLayout>(R.id.work_report_overview_tab_layout)?.takeIf { it.tabCount == 4 } }
        // Tab order: assigned, all, submitted, confirmed, which map to indexes 0 to 3 in the tab()
        // calls below.
        assertEquals(listOf("Zugewiesen", "Alle", "Eingereicht", "Bestätigt"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })

        assertEquals(listOf("Meier AG - basement", "May 5, 2025"), tab(main, 0, "Meier AG - basement"))
        assertEquals(listOf("Bäckerei Huber - shop", "Apr 28, 2025"), tab(main, 3, "Bäckerei Huber - shop"))
        // The filter keeps titles, which contain " - ", and drops the date rows; the submitted tab
        // lists two reports.
        assertEquals(listOf("Meier AG - basement", "Stadtverwaltung - entrance"), tab(main, 2, "Stadtverwaltung - entrance").filter { it.contains(" - ") })
    }

    // Apart: under Robolectric, a fourth page of the pager in one run may stay empty.
    @Test
    fun theAllTabListsEveryReport() {
        val main = open()
        assertEquals(listOf("Meier AG - basement", "Bäckerei Huber - shop", "Stadtverwaltung - entrance"),
            tab(main, 1, "Meier AG - basement").filter { it.contains(" - ") })
    }

    @Test
    fun newReportIsSentWithAmountsAndPhotoThenTheLeadChangesAnExistingOne() {
        val main = open()
        app.waitFor(what = "the add button") { main.findViewById<View>(R.id.work_report_overview_add_button) }.performClick()
        formRow(main, 0).findViewById<EditText>(R.id.single_line_input_element_text_input_edit_text).setText("Huber - cellar")
        // A count of 3 shows that the assignees have loaded; index 1 is the assignee later
        // expected as assigned_to 11.
        app.waitFor(what = "the assignees") { formRow(main, 1).findViewById<Spinner>(R.id.spinner_element_spinner).takeIf { it.count == 3 } }.setSelection(1)
        // Row 3 sets the end two days ahead; the start stays today, as work_start in the assertion
        // below shows.
        pickDate(main, 3, LocalDate.now().plusDays(2))
        // a photo from the device's files
        formRow(main, 4).findViewById<View>(R.id.photo_upload_add_photo_button).performClick()
        // Item 1 of the photo options is the one that starts an activity for a result, awaited
        // next.
        app.waitFor(what = "the photo options") { ShadowDialog.getLatestDialog() as? AlertDialog }.listView.performItemClick(null, 1, 1)
        val pick = app.waitFor(what = "the file picker") { shadowOf(main).nextStartedActivityForResult }
        // A real 40x30 JPEG is written so that the app has an image file it can decode into a
        // bitmap.
        val photo = File.createTempFile("cellar", ".jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // Delivers the file's URI to the activity as the answer to the captured request.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.waitFor(what = "the photo in the form") { formRow(main, 4).findViewById<ImageView>(R.id.photo_upload_image_view).drawable as? BitmapDrawable }
        formRow(main, 6).findViewById<EditText>(R.id.multi_line_input_element_text_input_edit_text).setText("two rooms")
        // amounts of the selection "Material"
        formRow(main, 7).performClick()
        val amount = app.waitFor(what = "the options") {
            main.findViewById<RecyclerView>(R.id.work_report_form_selection_recycler_view)?.findViewHolderForAdapterPosition(1)?.itemView
        }
        amount.findViewById<EditText>(R.id.work_report_form_selection_element_text_input_edit_text).setText("3")
        main.onBackPressedDispatcher.onBackPressed()
        // The form shows the amount as a decimal, so the 3 typed above appears as 3.0.
        app.waitFor(what = "the amount on the form") { texts(formRow(main, 7)).takeIf { "Garbage bags: 3.0" in it } }
        submit(main)

        app.waitFor(what = "the success screen") { main.findViewById<View>(R.id.work_report_success_close_button) }.performClick()
        val created = app.server.received("work_reports").single()
        // Dates are ISO strings from LocalDate.toString: the start is today and the end two days
        // later.
        assertEquals(listOf("create", "Huber - cellar", 11L, LocalDate.now().toString(), LocalDate.now().plusDays(2).toString(), "two rooms"),
            listOf("action", "object", "assigned_to", "work_start", "work_end", "comment").map { created[it] })
        // The typed amount 3 is sent as 3L, together with selection list id 1 and item id 2.
        assertEquals(listOf(mapOf("selection_list_id" to 1L, "selection_list_item_id" to 2L, "amount" to 3L)), created["items"])
        assertEquals(1, (created["files"] as List<*>).size)
        // The all tab, awaited through the report that was already listed, now also lists the new
        // report.
        assertTrue("Huber - cellar" in tab(main, 1, "Meier AG - basement"))

        // the lead opens a submitted report: loaded with its photo, then changed
        val list = main.findViewById<ViewGroup>(R.id.work_report_overview_view_pager).shownRecyclers().single()
        list.scrollToPosition(0)
        // Row 0 is clicked only once it shows report 1's title, so the click opens that report.
        app.waitFor(what = "report 1") { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "Meier AG - basement" in texts(it) } }.performClick()
        app.waitFor(what = "the loaded photo") { formRow(main, 4).findViewById<ImageView>(R.id.photo_upload_image_view).drawable as? BitmapDrawable }
        assertEquals(listOf("Material", "Cleaning agent: 2.5"), texts(formRow(main, 7)))
        formRow(main, 0).findViewById<EditText>(R.id.single_line_input_element_text_input_edit_text).setText("Meier AG - basement and stairs")
        submit(main)
        app.waitFor(what = "the success screen") { main.findViewById<View>(R.id.work_report_success_close_button) }
        // last(): the update comes after the earlier create in the received list.
        val changed = app.server.received("work_reports").last()
        assertEquals(listOf("update", 1L, "Meier AG - basement and stairs", "Water damage cleaned up"),
            listOf("action", "id", "object", "comment").map { changed[it] })
        assertEquals(2, (changed["items"] as List<*>).size)
    }

    @Test
    fun formRefusesAnEmptyTitleAndAnEndBeforeTheStart() {
        val main = open()
        app.waitFor(what = "the add button") { main.findViewById<View>(R.id.work_report_overview_add_button) }.performClick()
        // Waiting for the assignees lets the form finish loading before the first submit.
        app.waitFor(what = "the assignees") { formRow(main, 1).findViewById<Spinner>(R.id.spinner_element_spinner).takeIf { it.count == 3 } }
        submit(main)
        assertEquals("Bitte einen Titel eingeben.", snackbar(main))

        formRow(main, 0).findViewById<EditText>(R.id.single_line_input_element_text_input_edit_text).setText("Huber - cellar")
        // Row 2 moves the start three days ahead of the untouched end date, which the form rejects
        // as a negative duration.
        pickDate(main, 2, LocalDate.now().plusDays(3))
        submit(main)
        assertEquals(main.getString(R.string.work_report_form_error_negative_duration),
            app.waitFor(what = "the duration message") { snackbar(main).takeIf { it != "Bitte einen Titel eingeben." } })
        // Neither refused attempt sent anything to the server.
        assertTrue(app.server.received("work_reports").isEmpty())
    }
}
