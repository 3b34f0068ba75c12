/*
 * Checks that the task overview's three tabs filter the seeded tasks. Tab 0 shows both open tasks,
 * tab 2 only done ones, and tab 1 only the user's own. Each wait needs both a task that must
 * appear and one that must be absent, so a list that has not yet refreshed never passes.
 */
package ch.garrenia.zeiterfassung.tasks

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.shownTexts
import ch.garrenia.zeiterfassung.absence.waitForText
import ch.garrenia.zeiterfassung.absence.selectTab
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskOverviewTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun tabsShowOpenMineAndDoneTasks() {
        val main = openModule(app, R.id.main_nav_graph_tasks)
        app.waitForText(main, "Replace light bulb")
        app.waitForText(main, "Order cleaning agent")
        app.selectTab(main, R.id.task_overview_tab_layout, 2)
        app.waitFor(what = "only the done task") { shownTexts(main).takeIf { "Clean windows" in it && "Replace light bulb" !in it } }
        app.selectTab(main, R.id.task_overview_tab_layout, 1)
        app.waitFor(what = "only my task") { shownTexts(main).takeIf { "Replace light bulb" in it && "Order cleaning agent" !in it } }
    }
}
