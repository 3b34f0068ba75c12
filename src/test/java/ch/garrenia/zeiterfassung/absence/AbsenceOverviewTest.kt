/*
 * Checks the absence overview end to end under Robolectric. It opens the module through the shared
 * user steps, then switches tabs and waits for each tab's texts and the vacation balance line.
 */
package ch.garrenia.zeiterfassung.absence

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AbsenceOverviewTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun tabsShowTheAbsencesByStateAndTheVacationBalance() {
        val main = openModule(app, R.id.main_nav_graph_absence)
        app.waitForText(main, "Summer holidays")
        app.waitForText(main, main.getString(R.string.absence_overview_vacation_balance_template, "12.5"))
        // selectTab first waits for the pager to be idle. Index 2 shows the training absence, and
        // index 1 shows the empty-state title.
        app.selectTab(main, R.id.absence_overview_tab_layout, 2)
        app.waitForText(main, "Safety training")
        app.selectTab(main, R.id.absence_overview_tab_layout, 1)
        app.waitForText(main, main.getString(R.string.absence_overview_empty_title_replacement))
        // The first tab's absence must be off the screen, not merely hidden behind the pager,
        // because shownTexts only counts views that have an on-screen rectangle.
        assertFalse(shownTexts(main).contains("Summer holidays"))
    }
}
