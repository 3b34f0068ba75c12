/*
 * Checks deletion from the expense detail screen. The Per diem expense shows no delete button. The
 * Meals expense can be deleted: the stub records the delete request, and the success screen's
 * secondary button leads back to the overview with its tabs.
 */
package ch.garrenia.zeiterfassung.expenses

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.tap
import ch.garrenia.zeiterfassung.absence.tapRow
import ch.garrenia.zeiterfassung.absence.visibleViews
import ch.garrenia.zeiterfassung.absence.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpenseDeleteTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun aDeletableExpenseIsDeletedAndAnApprovedOneOffersNoDelete() {
        val main = openModule(app, R.id.main_nav_graph_expenses)
        app.tapRow(main, "Per diem")
        // Waiting for the amount label ensures the detail screen is up before checking the
        // button's absence; without it the check would pass on the list.
        app.waitForText(main, main.getString(R.string.expense_detail_amount_label))
        assertTrue(visibleViews(main).none { it.id == R.id.expense_detail_delete_button })
        main.onBackPressedDispatcher.onBackPressed()

        app.tapRow(main, "Meals")
        app.tap(main, R.id.expense_detail_delete_button)
        app.waitFor(what = "the delete success screen") { main.findViewById<android.view.View>(R.id.expense_delete_success_title_text_view) }
        // Only one delete is sent, for the Meals expense, id 1.
        assertEquals(listOf(1L), app.server.received("deletes").map { (it["id"] as Number).toLong() })
        app.tap(main, R.id.expense_delete_success_secondary_button)
        app.waitForText(main, "Standby duty")
        // The shown tab layout confirms that the overview itself is back, not only a screen that
        // contains Standby duty.
        app.waitFor(what = "the overview's tabs") { main.findViewById<android.view.View>(R.id.expenses_overview_tab_layout)?.takeIf { it.isShown } }
    }
}
