/*
 * Opens the target-hours overview and checks the vacation ("Ferien") and flextime ("Gleitzeit")
 * tables line by line. rowTexts gathers, for each of the 12 recycler rows, the text of each listed
 * view id. Blank texts are then dropped, so each row keeps only the values that row type shows.
 * The first row is a title, the second a table header, then data rows, and a footer closes each
 * table.
 */
package ch.garrenia.zeiterfassung.timelog

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TargetHoursTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun vacationAndFlextimeTablesShowTheirLinesAndBalances() {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_timelog_target_hours)
        val rows = app.rowTexts(main, R.id.timelog_target_hours_overview_recycler_view, 12,
            R.id.timelog_target_hours_overview_element_title,
            R.id.timelog_target_hours_overview_element_table_header_value_2, R.id.timelog_target_hours_overview_element_table_header_value_3,
            R.id.timelog_target_hours_overview_element_table_row_value_1, R.id.timelog_target_hours_overview_element_table_row_value_2,
            R.id.timelog_target_hours_overview_element_table_row_value_3, R.id.timelog_target_hours_overview_element_table_row_value_4,
            R.id.timelog_target_hours_overview_element_table_row_hint, R.id.timelog_target_hours_overview_element_table_footer_value_4)
            .map { row -> row.filter { it.isNotEmpty() } }
        assertEquals(listOf("Ferien"), rows[0])
        assertEquals(listOf("Soll", "Ist"), rows[1])
        // under "Soll" the debit, under "Ist" the credit
        assertEquals(listOf("Carried over from 2024", "0.00", "2.50", "27.50", "Approved by HR"), rows[3])
        // The balance column runs on from the previous row: 27.50 less the 15.00 under "Soll"
        // leaves 12.50, the figure the footer row repeats.
        assertEquals(listOf("Taken until April", "15.00", "0.00", "12.50"), rows[4])
        assertEquals(listOf("12.50"), rows[5])
        assertEquals(listOf("Gleitzeit"), rows[6])
        // Index 10 is the last flextime data line, and its balance 6.75 reappears alone in the
        // footer at index 11.
        assertEquals(listOf("March", "0.00", "4.25", "6.75", "Year-end closing"), rows[10])
        assertEquals(listOf("6.75"), rows[11])
    }
}
