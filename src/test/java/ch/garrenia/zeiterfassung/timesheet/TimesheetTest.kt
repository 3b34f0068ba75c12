/*
 * Robolectric tests of the timesheet module: after launch and login they open it from the drawer,
 * read the week lists of its status tabs, open a day's time entries, delete one entry by swiping,
 * and submit an open week. Rows are read through the shared timelog steps, with empty texts
 * dropped so that each row yields only what it shows. The assertions depend on the fixed data the
 * server answers with, and they check what the server received.
 */
package ch.garrenia.zeiterfassung.timesheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.timelog.clickRow
import ch.garrenia.zeiterfassung.timelog.open
import ch.garrenia.zeiterfassung.timelog.rowTexts
import ch.garrenia.zeiterfassung.timelog.shownViews
import ch.garrenia.zeiterfassung.timelog.swipeAndTapDelete
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimesheetTest {
    @get:Rule
    val app = AppUnderTest()

    /**
     * These ids are read from every row, but a row is a week header, a day, a reason or a button,
     * so most of them are absent from any one row.
     */
    private val weekIds = intArrayOf(R.id.timesheet_overview_list_header_week_number, R.id.timesheet_overview_list_day_date,
        R.id.timesheet_overview_list_day_presence_time, R.id.timesheet_overview_list_day_absence_time,
        R.id.timesheet_overview_list_reason, R.id.timesheet_overview_list_submit_button)

    private fun openTimesheets(): MainActivity {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_timesheet)
        return main
    }

    /**
     * Waits until the TabLayout exists and has a tab at this 0-based position, then selects it.
     */
    private fun MainActivity.tab(position: Int) =
        app.waitFor(what = "the tabs") { findViewById<TabLayout>(R.id.timesheet_overview_tab_layout)?.getTabAt(position) }.select()

    /**
     * Drops empty strings, so a day row gives e.g. ["12.05", "8.50 h", "0.00 h"] and a header
     * gives ["KW 20"].
     */
    private fun week(main: MainActivity, rows: Int) =
        app.rowTexts(main, R.id.timesheet_overview_list_recycler_view, rows, *weekIds).map { row -> row.filter { it.isNotEmpty() } }

    @Test
    fun weeksShowByStatusTabWithTheirDaysReasonAndFlags() {
        val main = openTimesheets()
        // Seven rows: a week header, five days and the submit button; only some of them are
        // compared.
        val open = week(main, 7)
        assertEquals(listOf(listOf("KW 20"), listOf("12.05", "8.50 h", "0.00 h"), listOf("14.05", "0.00 h", "8.40 h"), listOf("Einreichen")),
            listOf(open[0], open[1], open[3], open[6]))
        main.tab(2)
        val rejected = week(main, 8)
        assertEquals(listOf(listOf("KW 19"), listOf("09.05", "5.00 h", "0.00 h"), listOf("Friday is missing"), listOf("Erneut einreichen")),
            listOf(rejected[0], rejected[5], rejected[6], rejected[7]))
        assertEquals(View.VISIBLE, dayIcon(main, 1, R.id.timesheet_overview_list_day_expenses_icon))
        main.tab(1)
        assertEquals("KW 18", week(main, 6)[0][0])
        assertEquals(View.VISIBLE, dayIcon(main, 4, R.id.timesheet_overview_list_day_holiday_icon))
        main.tab(3)
        assertEquals("KW 17", week(main, 6)[0][0])
    }

    private fun dayIcon(main: MainActivity, position: Int, icon: Int): Int {
        // single() fails unless exactly one shown list has this id, so the tab selected last must
        // be the only visible page.
        val recycler = main.shownViews(R.id.timesheet_overview_list_recycler_view).single() as RecyclerView
        recycler.scrollToPosition(position)
        return app.waitFor(what = "day $position") { recycler.findViewHolderForAdapterPosition(position)?.itemView }.findViewById<View>(icon).visibility
    }

    @Test
    fun aDayShowsItsTimeEntriesAndSwipingDeletesOne() {
        val main = openTimesheets()
        main.tab(2)
        week(main, 8)
        // Row 1 is the first day under the week header.
        app.clickRow(main, R.id.timesheet_overview_list_recycler_view, 1)
        val entries = app.rowTexts(main, R.id.timelog_basic_overview_recycler_view, 1, R.id.timelog_basic_entry_list_customer_name_text_view)
        assertEquals(listOf(listOf("Meier AG / Maintenance")), entries)
        app.swipeAndTapDelete(main.shownViews(R.id.timelog_basic_overview_recycler_view).single() as RecyclerView, 0)
        // The no-data layout becoming visible shows that the day's only entry has left the list.
        app.waitFor(what = "the empty day") { main.findViewById<View>(R.id.timelog_basic_overview_no_data_layout)?.takeIf { it.visibility == View.VISIBLE } }
        // Exactly one delete must have reached the server, and it must carry entry id 1.
        assertEquals(1L, (app.server.received("deletes").single()["id"] as Number).toLong())
    }

    @Test
    fun submittingAnOpenWeekPostsItsDateAndMovesItToPending() {
        val main = openTimesheets()
        week(main, 7)
        main.shownViews(R.id.timesheet_overview_list_submit_button).single().performClick()
        // The submit screen's button is clicked only once it is enabled, then the finish button
        // once it is shown and enabled.
        app.waitFor(what = "the submit button") { main.findViewById<View>(R.id.timesheet_submit_submit_button)?.takeIf { it.isEnabled } }.performClick()
        app.waitFor(what = "the finish button") { main.findViewById<View>(R.id.timesheet_submit_finish_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        assertEquals("2025-05-12", app.server.received("timesheet_submissions").single()["date"])
        main.tab(1)
        // Twelve rows are two weeks of six each: the submitted week 20, now without its submit
        // row, comes first, and week 18 starts at index 6.
        assertEquals(listOf("KW 20", "KW 18"), week(main, 12).let { listOf(it[0][0], it[6][0]) })
    }
}
