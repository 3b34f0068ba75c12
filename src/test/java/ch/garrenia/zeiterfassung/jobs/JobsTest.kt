/*
 * Checks the job openings list and details, logged out and logged in, and that a failed load does
 * not block the screen. openJobs opens the module and waits for a given row count. titles scrolls
 * to each row so its view holder binds, then reads its title. openDetails finds a row by title,
 * opens it and returns the HTML handed to the WebView. The expected count is 2 while logged out
 * and 3 after logIn, because one more job is listed then.
 */
package ch.garrenia.zeiterfassung.jobs

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    @get:Rule
    val app = AppUnderTest()

    private fun openJobs(main: MainActivity, count: Int): RecyclerView {
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_jobs, 0)
        return app.waitFor(what = "the job list") {
            main.findViewById<RecyclerView>(R.id.job_list_recycler_view)?.takeIf { it.adapter!!.itemCount == count }
        }
    }

    /**
     * Each row is scrolled to first because RecyclerView binds only rows near the visible area;
     * findViewHolderForAdapterPosition returns null for the rest.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { i ->
        list.scrollToPosition(i)
        app.waitFor(what = "row $i") { list.findViewHolderForAdapterPosition(i)?.itemView }
            .findViewById<TextView>(R.id.job_list_element_title).text.toString()
    }

    /** Taps the row with [title] and returns the HTML the details page loads. */
    private fun openDetails(main: MainActivity, count: Int, title: String): String {
        val list = openJobs(main, count)
        // The row index comes from reading every title, so it is correct whatever the stub's
        // order.
        val row = titles(list).indexOf(title)
        list.scrollToPosition(row)
        // The scroll binds the row on a later layout pass, hence the wait before tapping.
        app.waitFor(what = "row $row") { list.findViewHolderForAdapterPosition(row) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val webView = app.waitFor(what = "the job details") { main.findViewById<WebView>(R.id.job_details_webview) }
        // The job ad is shown through loadDataWithBaseURL, which the shadow records; the wait ends
        // once the HTML is there.
        return app.waitFor(what = "the job ad") { shadowOf(webView).lastLoadDataWithBaseURL?.data }
    }

    @Test
    fun jobOpeningsListAndDetailsLoggedOutAndLoggedIn() {
        val main = app.launch()
        // Titles are compared in list order, not just as a set.
        assertEquals(listOf("Cleaner (80-100%)", "Accountant (60%)"), titles(openJobs(main, 2)))
        assertTrue(openDetails(main, 2, "Accountant (60%)").contains("Support our finance team."))

        app.logIn(main)
        assertEquals(listOf("Cleaner (80-100%)", "Accountant (60%)", "Team leader cleaning"), titles(openJobs(main, 3)))
        assertTrue(openDetails(main, 3, "Team leader cleaning").contains("Lead our cleaning team in Basel."))
        // After logIn, the apply button is visible on the details page.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.job_details_apply_button).visibility)
        assertTrue(openDetails(main, 3, "Cleaner (80-100%)").contains("We are looking for a reliable cleaner."))
    }

    @Test
    fun aJobAdThatCannotBeLoadedLeavesTheScreenUsable() {
        val main = app.launch()
        val list = openJobs(main, 2)
        // Stopping the server after the list has loaded makes the details request fail.
        app.server.stop() // the connection is gone
        app.waitFor(what = "row 0") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        app.waitFor(what = "the job details") { main.findViewById<WebView>(R.id.job_details_webview) }
        // The test passes once the loading overlay is hidden, meaning the failure did not leave it
        // covering the screen.
        app.waitFor(what = "the loading screen to go") { main.findViewById<View>(R.id.main_loading_screen).takeIf { !it.isShown } }
    }
}
