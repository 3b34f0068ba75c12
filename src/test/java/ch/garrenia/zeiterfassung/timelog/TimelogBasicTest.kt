/*
 * Tests the basic timelog against the stub server: the overview lists the entries of both server
 * pages, an edited entry shows who edited it, a swiped entry is deleted, and new entries are
 * recorded through customer, project, time pickers and a summary. Each test logs in through
 * openTimelog, then reads and taps rows through AppUnderTest's rowTexts and clickRow. What the app
 * posted is checked through the stub server's received(...), whose maps hold the posted fields.
 */
package ch.garrenia.zeiterfassung.timelog

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TimelogBasicTest {
    @get:Rule
    val app = AppUnderTest()

    /**
     * The three text views of an overview row, in the order rowTexts lists them: customer (with
     * the project after a slash), date and time worked.
     */
    private val entryIds = intArrayOf(R.id.timelog_basic_entry_list_customer_name_text_view,
        R.id.timelog_basic_entry_list_date_text_view, R.id.timelog_basic_entry_list_time_text_view)

    /**
     * Logs in before opening the module, and returns the same activity so that it chains after
     * launch().
     */
    private fun MainActivity.openTimelog(): MainActivity {
        app.logIn(this)
        open(R.id.main_nav_graph_timelog_basic)
        return this
    }

    @Test
    fun entriesOfAllPagesShowAndAnEditedEntryShowsItsHistory() {
        val main = app.launch().openTimelog()
        val rows = app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 7, *entryIds)
        // newest first, over both pages of the server (5 + 2), durations in hours and minutes
        assertEquals(listOf("Internal", "May 13, 2025", "8h"), rows[0])
        assertEquals(listOf("Meier AG / Maintenance", "May 5, 2025", "8h 30min"), rows[6])
        // The row to open is found by its customer column, so the test does not depend on where
        // that entry sorts.
        app.clickRow(main, R.id.timelog_basic_overview_recycler_view, rows.indexOfFirst { it[0] == "Meier AG / Renovation" })
        val by = app.waitFor(what = "the history") { main.findViewById<TextView>(R.id.timelog_basic_edited_detail_edited_by) }
        assertEquals("Anna Keller", by.text.toString())
        assertEquals("Corrected end time", main.findViewById<TextView>(R.id.timelog_basic_edited_detail_comment).text.toString())
    }

    @Test
    fun swipingAnEntryAndTappingDeleteRemovesItOnTheServerAndFromTheList() {
        val main = app.launch().openTimelog()
        app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 7, *entryIds)
        // Swipes row 0, the newest entry, and taps the delete action it uncovers.
        app.swipeAndTapDelete(main.findViewById(R.id.timelog_basic_overview_recycler_view), 0)
        // Six rows are left, and the entry that was second now heads the list.
        val rows = app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 6, *entryIds)
        assertEquals("B\u00e4ckerei Huber / Cleaning", rows[0][0])
        // single() fails on no delete or on several; the id is read as a Number so that any
        // numeric JSON type passes, and 7 is the deleted entry's id.
        assertEquals(7L, (app.server.received("deletes").single()["id"] as Number).toLong())
    }

    /** Customer (found by search), project row, start and end time, then the summary and Send. */
    private fun record(main: MainActivity, search: String, projectRow: Int, summaryRows: Int, from: Pair<Int, Int>, to: Pair<Int, Int>, holiday: Boolean): List<List<String>> {
        app.waitFor(what = "the add button") { main.findViewById<TextView>(R.id.timelog_basic_overview_add_new_button)?.takeIf { it.isEnabled } }.performClick()
        // The list first shows all 3 customers; after the search it must narrow to 1, and that row
        // 0 is tapped.
        app.rowTexts(main, R.id.timelog_basic_customers_recycler_view, 3, R.id.timelog_basic_customers_element_type_name)
        main.findViewById<EditText>(R.id.timelog_basic_customers_search_text_input_edit_text).setText(search)
        app.rowTexts(main, R.id.timelog_basic_customers_recycler_view, 1, R.id.timelog_basic_customers_element_type_name)
        app.clickRow(main, R.id.timelog_basic_customers_recycler_view, 0)
        app.clickRow(main, R.id.timelog_basic_projects_recycler_view, projectRow)
        // Start, then end: each field opens a TimePickerDialog, which is set to (hour, minute) and
        // confirmed with its positive button; 9 to 30 sets 9:30 AM.
        for ((field, time) in listOf(R.id.timelog_basic_enter_time_start_time to from, R.id.timelog_basic_enter_time_end_time to to)) {
            app.waitFor(what = "the time field") { main.findViewById<TextView>(field) }.performClick()
            val picker = app.waitFor(what = "the time picker") { ShadowDialog.getLatestDialog() as? TimePickerDialog }
            picker.updateTime(time.first, time.second)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        main.findViewById<CheckBox>(R.id.timelog_basic_enter_time_holiday_checkbox).isChecked = holiday
        main.findViewById<TextView>(R.id.timelog_basic_enter_time_button).performClick()
        // The summary is read, as label and value per row, before the entry is sent, and returned
        // for the caller's checks.
        val summary = app.rowTexts(main, R.id.timelog_basic_check_entry_recycler_view, summaryRows,
            R.id.timelog_basic_check_entry_element_label, R.id.timelog_basic_check_entry_element_value)
        main.findViewById<TextView>(R.id.timelog_basic_check_entry_button).performClick()
        return summary
    }

    @Test
    fun recordingTimeForAProjectAndWithoutProjectPostsTheEntriesAndListsThem() {
        val main = app.launch().openTimelog()
        // Meier AG (found by "meier"), project row 2, 7:00 to 9:30 on a holiday: the summary has 6
        // rows, and row 3 shows the span with its length, 2h 30min.
        val summary = record(main, "meier", 2, 6, 7 to 0, 9 to 30, holiday = true)
        assertEquals(listOf("Kunde", "Meier AG"), summary[0])
        assertEquals(listOf("Projekt", "Renovation"), summary[1])
        assertEquals("7:00 AM - 9:30 AM (2h 30min)", summary[3][1])
        // 8 rows after the first post: the 7 served entries plus the new one.
        app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 8, *entryIds)
        record(main, "huber", 0, 5, 10 to 0, 11 to 15, holiday = false)
        // 9 rows now, newest first: the Huber entry, posted without a project, shows only the
        // customer and 1h 15min (10:00 to 11:15).
        val rows = app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 9, *entryIds)
        assertEquals("B\u00e4ckerei Huber", rows[0][0])
        assertEquals("1h 15min", rows[0][2])
        assertEquals("Meier AG / Renovation", rows[1][0])
        val sent = app.server.received("time_entries")
        // Durations are posted as seconds in strings: 2h 30min is 150 × 60 = 9000 and 1h 15min is
        // 75 × 60 = 4500; the second entry's project_id is null because it had no project.
        assertEquals(listOf("9000", "1", "2", false, true), sent[0].let { listOf(it["duration"], it["customer_id"], it["project_id"], it["create_expense"], it["is_holiday"]) })
        assertEquals(listOf("4500", "2", null, false, false), sent[1].let { listOf(it["duration"], it["customer_id"], it["project_id"], it["create_expense"], it["is_holiday"]) })
    }

    @Test
    fun withTheExpenseAllowanceLeftOpenTheEntryIsPostedWithoutIt() {
        // The data file is edited as plain text before launch, so the app meets the changed
        // setting from its first request; were the pattern not found, replace would leave the data
        // unchanged.
        app.serveData { it.replace("\"use_expense_allowance\": true", "\"use_expense_allowance\": null") }
        val main = app.launch().openTimelog()
        // With the allowance left open the summary has 4 rows, one fewer than for the same Huber
        // entry in the test above.
        record(main, "huber", 0, 4, 10 to 0, 11 to 15, holiday = true)
        app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 8, *entryIds)
        val sent = app.server.received("time_entries").single()
        assertEquals(listOf("4500", "2", true), listOf(sent["duration"], sent["customer_id"], sent["is_holiday"]))
        // The key is absent, not false: the entry is posted without create_expense at all.
        assertFalse("create_expense" in sent)
    }
}
