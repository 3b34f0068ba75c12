/*
 * Checks the expenses overview tabs and a detail screen. The first tab lists all three expenses,
 * and the third tab (index 2) narrows the list to the rejected one. On the second tab, opening
 * Meals shows its title, description and a receipt image decoded into a bitmap.
 */
package ch.garrenia.zeiterfassung.expenses

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.selectTab
import ch.garrenia.zeiterfassung.absence.shownTexts
import ch.garrenia.zeiterfassung.absence.tapRow
import ch.garrenia.zeiterfassung.absence.visibleViews
import ch.garrenia.zeiterfassung.absence.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole detail list on one screen
class ExpenseOverviewTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun tabsListTheExpensesAndADetailShowsItsReceipt() {
        val main = openModule(app, R.id.main_nav_graph_expenses)
        listOf("Meals", "Per diem", "Standby duty").forEach { app.waitForText(main, it) }
        app.selectTab(main, R.id.expenses_overview_tab_layout, 2)
        // Both conditions are needed: Standby duty was already shown before the switch, so only
        // the absence of Meals proves the filter took effect.
        app.waitFor(what = "only the rejected expense") { shownTexts(main).takeIf { "Standby duty" in it && "Meals" !in it } }

        app.selectTab(main, R.id.expenses_overview_tab_layout, 1)
        app.tapRow(main, "Meals")
        app.waitForText(main, "Customer lunch")
        app.waitForText(main, "Lunch with customer Meier")
        app.waitFor(what = "the receipt image") {
            // Only a BitmapDrawable counts as the loaded receipt, so any other drawable keeps the
            // wait going.
            visibleViews(main).firstOrNull { it.id == R.id.expense_detail_image_element_image_view && (it as ImageView).drawable is BitmapDrawable }
        }
    }
}
