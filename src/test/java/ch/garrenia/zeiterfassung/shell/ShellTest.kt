/*
 * Checks the app's shell against the stub server: start-up from a stored login, the login screen's
 * refusal of unknown customers, the drawer's modules and badges, back navigation, rotation,
 * log-out by the user or on a 401, the profile, support info and telemetry. Each test launches
 * through AppUnderTest, which starts the stub server afresh per test, and most log in with its
 * logIn before acting. The private extensions wrap the drawer menu and the navigation controller;
 * results are read back from the app's repository manager or from what the stub server records,
 * through received(...).
 */
package ch.garrenia.zeiterfassung.shell

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.helper.NotificationHelper
import com.google.android.material.navigation.NavigationView
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val app = AppUnderTest()

    private fun MainActivity.drawer(): Menu = findViewById<NavigationView>(R.id.main_nav_view).menu
    /**
     * Acts as a tap on the drawer item with that id; flags 0 asks for nothing extra.
     */
    private fun MainActivity.open(module: Int) = drawer().performIdentifierAction(module, 0)
    /**
     * Waits until the navigation controller's current destination has that id, and returns that
     * destination.
     */
    private fun MainActivity.at(destination: Int) = app.waitFor(what = "destination $destination") {
        getNavController().currentDestination?.takeIf { it.id == destination }
    }

    @Test
    fun startUpChecksTheStoredLoginAndHandsTheLaunchExtrasToMainActivity() {
        // The first launch and logIn store the login; the second launch below goes through
        // SplashScreenActivity again without logging in, so what the drawer and the repository
        // show afterwards comes from the stored state. tokenRequests counts the chat token
        // requests so far, so the check below proves the second start made at least one more.
        app.logIn(app.launch())
        val tokenRequests = app.server.received("chat_token_requests").size

        val main = app.launch(Intent(Intent.ACTION_MAIN).putExtra("type", NotificationHelper.NotificationType.JOBS).putExtra("id", 7L))

        // The default of -1 makes a lost extra fail here instead of passing quietly; the extras
        // were given to the splash screen and must reach MainActivity.
        assertEquals(7L, main.intent.getLongExtra("id", -1L))
        val repositoryManager = main.getIntranetApplication()!!.repositoryManager
        // The stored client configuration points at the stub's own sign-in service.
        assertEquals(app.server.idpUrl(), repositoryManager.loadClientConfigLocal()!!.idpUrl)
        assertTrue(repositoryManager.loadModulesLocal()!!.gallery)
        assertTrue(main.drawer().findItem(R.id.main_nav_graph_profile).isVisible)
        assertFalse(main.drawer().findItem(R.id.main_nav_graph_login).isVisible)
        // the push login at start-up asks for a chat session token
        assertTrue(app.server.received("chat_token_requests").size > tokenRequests)
        assertEquals(2, repositoryManager.loadBadgesLocal()!!.news)
    }

    @Test
    fun aBlankOrUnknownCustomerShakesTheButtonAndATypedOneIsLowercased() {
        val main = app.launch()
        main.open(R.id.main_nav_graph_login)
        val field = app.waitFor(what = "the login screen") { main.findViewById<EditText>(R.id.login_customer_text_input_edit_text) }
        val button = main.findViewById<View>(R.id.login_button)
        // Drops the starts recorded so far, so that a start found in the loop could only come from
        // these clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // A blank customer (a single space) and one the stub does not know; neither click may
        // start the sign-in or store a customer.
        for (customer in listOf(" ", "acme")) {
            field.setText(customer)
            button.performClick()
            // The button shakes (no text) and is ready again.
            var steps = 0
            // steps grows on every run of the lambda, and the button counts only from the 51st
            // run: with waitFor's 20 ms looper steps that is at least 1020 ms of main-looper time,
            // so the shake plays out before the enabled button is accepted.
            app.waitFor(what = "the refusal of '$customer'") { button.takeIf { ++steps > 50 && it.isEnabled } }
            assertNull(shadowOf(main).nextStartedActivityForResult)
        }
        val repositoryManager = main.getIntranetApplication()!!.repositoryManager
        // Neither refused attempt stored a customer.
        assertNull(repositoryManager.loadBaseUrlCustomerLocal())

        // Typed with a capital, so the stored value shows the lowercasing: "Demo" is kept as
        // "demo".
        app.logIn(main, "Demo")
        assertEquals("demo", repositoryManager.loadBaseUrlCustomerLocal())
    }

    @Test
    fun theDrawerShowsTheConfiguredModulesWithBadgesAndBackLeadsToTheStartModule() {
        val main = app.launch()
        // Before login the login item shows and the gallery is hidden.
        assertTrue(main.drawer().findItem(R.id.main_nav_graph_login).isVisible)
        assertFalse(main.drawer().findItem(R.id.main_nav_graph_gallery).isVisible)
        app.logIn(main)

        val menu = main.drawer()
        assertTrue(menu.findItem(R.id.main_nav_graph_gallery).isVisible)
        assertTrue(menu.findItem(R.id.main_nav_graph_quality_report).isVisible)
        // Badges are TextViews set as the items' action views; only the news badge is waited for,
        // and the timesheet badge is read once that one shows.
        val newsBadge = app.waitFor(what = "the news badge") {
            (menu.findItem(R.id.main_nav_graph_news).actionView as TextView).takeIf { it.visibility == View.VISIBLE }
        }
        assertEquals("2", newsBadge.text.toString())
        assertEquals("2", (menu.findItem(R.id.main_nav_graph_timesheet).actionView as TextView).text.toString())

        // From the phonebook, back does not leave the app but returns to the news list, the start
        // module.
        main.open(R.id.main_nav_graph_phonebook)
        main.at(R.id.main_phonebook_entries_fragment)
        main.onBackPressedDispatcher.onBackPressed()
        main.at(R.id.main_news_news_list_fragment)
    }

    @Test
    fun afterARotationTheScreenStaysAndTheDrawerStillNavigates() {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_phonebook)
        main.at(R.id.main_phonebook_entries_fragment)
        // recreate() rebuilds MainActivity as a rotation does; the new instance must restore the
        // phonebook destination and still answer the drawer.
        val rotated = app.mainController.recreate().get()
        rotated.at(R.id.main_phonebook_entries_fragment)
        rotated.open(R.id.main_nav_graph_idea_box)
        rotated.at(R.id.main_idea_box_form_fragment)
    }

    @Test
    fun logOutEndsTheSessionAtTheSignInServiceAndWipesTheUser() {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_profile)
        app.waitFor(what = "the logout button") { main.findViewById<View>(R.id.profile_logout_button) }.performClick()

        // Log-out starts AppAuth's management activity for a result, as the sign-in in logIn does,
        // and the same steps follow: the management activity opens the end-session page in the
        // browser, the page is fetched, and its redirect is delivered back.
        val endSession = app.waitFor(what = "the end-session activity") {
            shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, endSession.intent).create().start().resume()
        val browserIntent = app.waitFor(what = "the browser") { shadowOf(management.get() as Activity).nextStartedActivity }
        val redirect = browse(browserIntent.data.toString())
        // The assertion's message is the redirect itself, so a failure shows where it went.
        assertTrue(redirect, redirect.startsWith("com.example.timetracker://auth"))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main, Uri.parse(redirect))).resume()
        val result = shadowOf(management.get() as Activity)
        // Hands the management activity's result to MainActivity as the answer to the request that
        // started it.
        shadowOf(main).receiveResult(endSession.intent, result.resultCode, result.resultIntent)

        // The drawer shows the logged-out state before the stored data is gone; the wipe is
        // checked on its own below.
        app.waitFor(what = "the logged-out drawer") { main.drawer().findItem(R.id.main_nav_graph_login).takeIf { it.isVisible } }
        assertFalse(main.drawer().findItem(R.id.main_nav_graph_profile).isVisible)
        assertFalse(main.drawer().findItem(R.id.main_nav_graph_gallery).isVisible)
        main.at(R.id.main_news_news_list_fragment)
        val repositoryManager = main.getIntranetApplication()!!.repositoryManager
        // The wipe follows the chat logout, in the background.
        app.waitFor(what = "the wipe") { repositoryManager.takeIf { !it.checkIsLoggedInLocal() } }
        // After the wipe, neither the user nor the badges remain stored.
        assertNull(repositoryManager.loadUserLocal())
        assertNull(repositoryManager.loadBadgesLocal())
    }

    @Test
    fun a401OnAnyScreenLogsOutAsWell() {
        val main = app.launch()
        app.logIn(main)
        // Revokes the tokens the app signed in with; the emergency numbers module then meets the
        // refusal through its own request, not through the log-out button.
        app.server.revokeAccessTokens()
        main.open(R.id.main_nav_graph_emergency_numbers)

        app.waitFor(what = "the logged-out drawer") { main.drawer().findItem(R.id.main_nav_graph_login).takeIf { it.isVisible } }
        // Emergency numbers is a logged-in module, so its drawer item hides with the log-out.
        assertFalse(main.drawer().findItem(R.id.main_nav_graph_emergency_numbers).isVisible)
        main.at(R.id.main_news_news_list_fragment)
        app.waitFor(what = "the wipe") { main.getIntranetApplication()!!.repositoryManager.takeIf { !it.checkIsLoggedInLocal() } }
    }

    @Test
    fun profileShowsTheUserNameAndNoLanguageChoiceForTheOneLanguage() {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_profile)
        val name = app.waitFor(what = "the user name") { main.findViewById<TextView>(R.id.profile_username) }
        // The stub's test user is named demo.user; the languages group is gone because the app
        // offers a single language.
        assertEquals("demo.user", name.text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.profile_languages_group).visibility)
    }

    @Test
    fun supportInfoShowsTheDiagnosticsAndSendsThem() {
        val main = app.launch()
        app.logIn(main)
        main.open(R.id.main_nav_graph_profile)
        app.waitFor(what = "the support info button") { main.findViewById<View>(R.id.profile_support_info_button) }.performClick()
        val list = app.waitFor(what = "the diagnostics") {
            // The list counts as loaded at 10 rows or more, and row 0 is expected to show the app
            // version.
            main.findViewById<RecyclerView>(R.id.profile_support_info_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) >= 10 }
        }
        val first = app.waitFor(what = "the first row") { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("v1.8.122 (62336)", first.findViewById<TextView>(R.id.profile_support_info_element_value).text.toString())

        app.waitFor(what = "the send button") { main.findViewById<View>(R.id.profile_support_info_send_button)?.takeIf { it.isEnabled } }.performClick()
        val sent = app.waitFor(what = "the support info at the server") { app.server.received("support_info").firstOrNull() }
        assertEquals("v1.8.122 (62336)", sent["app_version"])
        assertEquals("1", sent["user_id"])
        assertEquals("http://demo.localhost:${app.server.httpPort()}/", sent["base_url"])
        // After sending, the navigation is back on the profile screen.
        main.at(R.id.main_profile_profile_fragment)
    }

    @Test
    fun telemetryIsSentAfterLogInAndOnEachResume() {
        val main = app.launch()
        app.logIn(main)
        // Logging in alone sends telemetry; only the first record is checked, whatever follows it.
        val sent = app.waitFor(what = "the telemetry after login") { app.server.received("telemetry").firstOrNull() }
        assertEquals("Android", sent["os"])
        assertEquals("v1.8.122 (62336)", sent["app_version"])

        // Counted before the pause and resume, so the wait below needs at least one record more
        // than this, not merely one.
        val count = app.server.received("telemetry").size
        // Instrumentation runs the activity's onPause and onResume directly, as leaving and
        // reopening the app would, without a new launch.
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(main)
            callActivityOnResume(main)
        }
        app.waitFor(what = "the telemetry on resume") { app.server.received("telemetry").takeIf { it.size > count } }
    }

    /** The browser's part: opens the page and returns where it redirects to. */
    private fun browse(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the first answer's Location header, the app's redirect
        // URI, is read and not fetched.
        connection.instanceFollowRedirects = false
        // Reading a header sends the request; with no Location header the failure names the URL
        // and the status code.
        return connection.getHeaderField("Location") ?: throw AssertionError("no redirect from $url: ${connection.responseCode}")
    }
}
