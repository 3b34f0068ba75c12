package ch.garrenia.zeiterfassung

import android.app.Activity
import android.content.Intent
import android.os.Looper
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import androidx.startup.InitializationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
    }

    override fun after() {
        server.stop()
    }

    /** Runs the main looper, and lets the app's background work go on, until [done] holds. */
    fun <T : Any> waitFor(timeoutMs: Long = 20_000, what: String = "condition", done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // A bounded step of the clock: an endless animation would keep idle() from returning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Launches the app from its launcher activity and returns the MainActivity it starts. */
    fun launch(launchIntent: Intent? = null): MainActivity {
        // Not made visible: its splash screen holds every frame until it hands over, and under
        // Robolectric each held frame schedules the next one at once.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launchIntent)
            .create().start().postCreate(null).resume()
        val mainIntent = waitFor(what = "SplashScreenActivity to start MainActivity") {
            shadowOf(splash.get() as Activity).nextStartedActivity
        }
        return Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
    }
}
