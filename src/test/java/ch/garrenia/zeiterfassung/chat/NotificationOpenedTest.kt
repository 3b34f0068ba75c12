/*
 * Checks that tapping a OneSignal notification of each known type starts the app at the splash
 * screen and ends inside the matching module's navigation graph, with the item's id or state as an
 * argument. An anonymous OSNotification subclass supplies the server's additional data. The app's
 * opened handler receives it, and the test relaunches the app from the intent the handler started.
 */
package ch.garrenia.zeiterfassung.chat

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.CustomNotificationOpenedHandler
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationOpenedTest {
    @get:Rule
    val app = AppUnderTest()

    /** OneSignal's part: a tapped notification with the server's additional data. */
    private fun opened(data: String) = OSNotificationOpenedResult(
        object : OSNotification() {
            // Only getAdditionalData is overridden, which is where the handler reads the type, id
            // and state.
            override fun getAdditionalData() = JSONObject(data)
        },
        OSNotificationAction(OSNotificationAction.ActionType.Opened, null)
    )

    @Test
    fun anOpenedNotificationStartsTheAppThroughTheSplashScreenAndOpensItsItem() {
        // Logs in once. Each case then relaunches the app from the intent the handler recorded.
        app.logIn(app.launch())
        val application = RuntimeEnvironment.getApplication()
        val handler = CustomNotificationOpenedHandler(application)
        val cases = listOf(
            Triple("news_posts", R.id.main_nav_graph_news, "newsId"),
            Triple("jobs", R.id.main_nav_graph_jobs, "jobId"),
            Triple("absence", R.id.main_nav_graph_absence, "absenceId"),
            Triple("tasks", R.id.main_nav_graph_tasks, "taskId"),
            Triple("surveys", R.id.main_nav_graph_surveys, "surveyId"),
            Triple("enrollments", R.id.main_nav_graph_enrollments, "enrollmentId"),
            Triple("work_report", R.id.main_nav_graph_work_report, "workReportId"),
            Triple("expense", R.id.main_nav_graph_expenses, "expenseId"),
            Triple("timesheet", R.id.main_nav_graph_timesheet, "timesheetStatus"),
        )
        for ((type, graph, argument) in cases) {
            // Cleared each round, so nextStartedActivity returns this case's intent and not one
            // left over from an earlier type.
            shadowOf(application).clearNextStartedActivities()
            // Every type gets the same payload: id 1 and state "OPEN".
            handler.notificationOpened(opened("""{"type": "$type", "id": 1, "state": "OPEN"}"""))
            val start = shadowOf(application).nextStartedActivity
            assertEquals(type, SplashScreenActivity::class.java.name, start.component?.className)

            val main = app.launch(start)
            val entry = app.waitFor(what = "the $type module") {
                // Walks from the current destination up through its parents, since the item's
                // screen sits nested inside the module's graph.
                main.getNavController().currentBackStackEntry?.takeIf { e -> generateSequence(e.destination) { it.parent }.any { it.id == graph } }
            }
            // The argument is looked for first on the graph's back stack entry, then on the
            // current entry. Timesheet is opened by state, so it expects "OPEN"; every other type
            // expects the id as the Long 1.
            val value = main.getNavController().getBackStackEntry(graph).arguments?.get(argument)
            assertEquals(type, if (type == "timesheet") "OPEN" else 1L, value ?: entry.arguments?.get(argument))
        }
    }
}
