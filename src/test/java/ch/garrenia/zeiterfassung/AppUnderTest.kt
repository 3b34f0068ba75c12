package ch.garrenia.zeiterfassung

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.server.IntranetStubServer

/**
 * Starts the intranet stub server (stubs/server) fresh for each test, and drives the app as a
 * user starts it: the launcher's SplashScreenActivity, then the MainActivity it hands over to.
 */
class AppUnderTest : ExternalResource() {
    lateinit var server: IntranetStubServer
        private set

    override fun before() {
        server = IntranetStubServer.start()
        // What the system does at a process start: the manifest's start-up provider initialises
        // WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.garrenia.repoxit_intranet.androidx-startup")
        // A fresh process: the FileProvider's cached roots point at the previous test's folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Material's snackbar queue is process-wide: a snackbar that a previous test left showing
        // would hold back every new one.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null)
        // So is the view model factory, which keeps the first test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
    }

    override fun after() {
        server.stop()
    }

    /** Restarts the stub server on the default data (stubs/server/data.json) as [edit] changes it. */
    fun serveData(edit: (String) -> String) {
        server.stop()
        val defaultData = System.getProperty("stub.data", "stubs/server/data.json")
        val data = File.createTempFile("stub-data", ".json").apply { deleteOnExit() }
        data.writeText(edit(File(defaultData).readText()))
        System.setProperty("stub.data", data.path)
        try {
            server = IntranetStubServer.start()
        } finally {
            System.setProperty("stub.data", defaultData)
        }
    }

    /** Runs the main looper, and lets the app's background work go on, until [done] holds. */
    fun <T : Any> waitFor(timeoutMs: Long = 60_000, what: String = "condition", done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // A bounded step of the clock: an endless animation would keep idle() from returning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Logs in as a user does: the drawer's login item, the customer, the login button; then plays
     * the browser's part of the sign-in (the stub approves the test user and redirects back to
     * the app's redirect URI, which reaches AppAuth's activity). Returns when the drawer shows the
     * logged-in modules.
     */
    fun logIn(main: MainActivity, customer: String = "demo") {
        installBrowser()
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_login, 0)
        val customerField = waitFor(what = "the login screen") { main.findViewById<EditText>(R.id.login_customer_text_input_edit_text) }
        customerField.setText(customer)
        main.findViewById<View>(R.id.login_button).performClick()
        val authorization = waitFor(what = "the sign-in activity") {
            shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorization.intent)
            .create().start().resume()
        val browserIntent = waitFor(what = "the browser") { shadowOf(management.get() as Activity).nextStartedActivity }
        val redirect = browse(browserIntent.data.toString())
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main, Uri.parse(redirect))).resume()
        val result = shadowOf(management.get() as Activity)
        shadowOf(main).receiveResult(authorization.intent, result.resultCode, result.resultIntent)
        waitFor(what = "the logged-in drawer") {
            main.findViewById<NavigationView>(R.id.main_nav_view).menu.findItem(R.id.main_nav_graph_profile)?.takeIf { it.isVisible }
        }
    }

    /** The browser's part: opens the sign-in page and returns where it redirects to. */
    private fun browse(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location") ?: throw AssertionError("no redirect from $url: ${connection.responseCode}")
    }

    /** A browser on the device, as AppAuth looks for one. */
    private fun installBrowser() {
        val browser = "org.example.browser"
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser
            versionName = "1"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("01"))
            applicationInfo = ApplicationInfo().apply { packageName = browser }
        })
        val activity = ComponentName(browser, "$browser.Browser")
        packageManager.addActivityIfNotPresent(activity)
        packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The last launched MainActivity's controller, e.g. to recreate it as a rotation does. */
    lateinit var mainController: ActivityController<MainActivity>

    /** Launches the app from its launcher activity and returns the MainActivity it starts. */
    fun launch(launchIntent: Intent? = null): MainActivity {
        // Not made visible: its splash screen holds every frame until it hands over, and under
        // Robolectric each held frame schedules the next one at once.
        // What earlier steps left in the record of started activities is not this start's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launchIntent)
            .create().start().postCreate(null).resume()
        val mainIntent = waitFor(what = "SplashScreenActivity to start MainActivity") {
            shadowOf(splash.get() as Activity).nextStartedActivity
        }
        mainController = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        return mainController.get()
    }
}
