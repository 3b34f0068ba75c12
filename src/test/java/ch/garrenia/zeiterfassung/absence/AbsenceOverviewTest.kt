package ch.garrenia.zeiterfassung.absence

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import com.google.android.material.tabs.TabLayout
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
        val tabs = main.findViewById<TabLayout>(R.id.absence_overview_tab_layout)
        tabs.getTabAt(1)!!.select()
        app.waitForText(main, main.getString(R.string.absence_overview_empty_title_replacement))
        assertFalse(shownTexts(main).contains("Summer holidays"))
        tabs.getTabAt(2)!!.select()
        app.waitForText(main, "Safety training")
    }
}
