/*
 * Opens a task's detail, checks its text and image, then marks another task done and finds it on
 * the done tab. Steps share one activity and run in order. The back press returns to the list
 * before the second row can be tapped. The task list must be shown again before its tab can be
 * selected. The test also checks that the server received exactly one "task_done" post, for id 2.
 */
package ch.garrenia.zeiterfassung.tasks

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.shownTexts
import ch.garrenia.zeiterfassung.absence.tap
import ch.garrenia.zeiterfassung.absence.tapRow
import ch.garrenia.zeiterfassung.absence.visibleViews
import ch.garrenia.zeiterfassung.absence.waitForText
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole detail list on one screen
class TaskDoneTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun aTaskShowsItsDetailsAndImageAndMovesToDoneWhenMarkedDone() {
        val main = openModule(app, R.id.main_nav_graph_tasks)
        app.tapRow(main, "Replace light bulb")
        app.waitForText(main, "Meeting room 2, ceiling light.")
        app.waitForText(main, "Meier AG")
        app.waitFor(what = "the task image") {
            // The image counts as loaded only once the view holds a BitmapDrawable, not just when
            // it is shown.
            visibleViews(main).firstOrNull { it.id == R.id.task_detail_image_element_image_view && (it as ImageView).drawable is BitmapDrawable }
        }
        main.onBackPressedDispatcher.onBackPressed()

        app.tapRow(main, "Order cleaning agent")
        app.waitForText(main, "Material")
        app.tap(main, R.id.task_detail_done_button)
        // Tab index 2 is the done tab. waitFor returns the TabLayout only while it is shown, so
        // the detail screen has closed before the tab is selected.
        app.waitFor(what = "the task list") { main.findViewById<TabLayout>(R.id.task_overview_tab_layout)?.takeIf { it.isShown } }!!.getTabAt(2)!!.select()
        // The done tab must show the newly done task together with the seeded "Clean windows".
        app.waitFor(what = "the task in done") { shownTexts(main).takeIf { "Order cleaning agent" in it && "Clean windows" in it } }
        assertEquals(listOf(2L), app.server.received("task_done").map { (it["id"] as Number).toLong() })
    }
}
