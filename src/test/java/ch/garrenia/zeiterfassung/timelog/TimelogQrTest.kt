/*
 * Tests the QR timer: a scan starts it, the same code stops it, another code is refused, and a
 * stale timer is closed at the time limit. Each scan is posted to "timestamps" through
 * WorkManager, so every test first resets WorkManager's static instance and sets up a default
 * process and a validated network. openTimer then logs in, grants camera and location access and
 * sets a GPS fix before opening the screen. beforeOpening lets a test seed stored state first. The
 * posts carry the start and end positions and times, and the uploads screen lists each upload's
 * work state.
 */
package ch.garrenia.zeiterfassung.timelog

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.lifecycle
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.data.TimelogInfo
import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.time.Instant
import org.robolectric.util.ReflectionHelpers
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

@RunWith(RobolectricTestRunner::class)
class TimelogQrTest {
    @get:Rule
    val app = AppUnderTest()

    /**
     * WorkManager's instance (and the start-up library's record that it made it) outlive a test in
     * this JVM; each test gets a fresh one for its application, as WorkManagerInitializer makes it
     * at a process start.
     */
    @Before
    fun freshWorkManager() {
        // Clearing both static fields lets initialize run again, since WorkManager keeps its
        // singletons across tests in this JVM.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, name, null)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    /**
     * Logs in, lets the app use the camera and the location, and opens the QR timer. The device is set up as
     * a phone is: the app runs in its default process (WorkManager runs work only there) and its
     * network is validated (WorkManager's CONNECTED constraint asks for that).
     */
    private fun openTimer(beforeOpening: MainActivity.() -> Unit = {}): MainActivity {
        val main = app.launch()
        // Setting the process name to the package name makes the app run in its default process,
        // the only one where WorkManager runs work.
        main.application.applicationInfo.processName = main.packageName
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        app.logIn(main)
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // 47.37 becomes the start latitude of the first scan.
        standAt(47.37, 8.54)
        // Runs before the module opens, so state it stores is found when the timer screen starts.
        main.beforeOpening()
        main.open(R.id.main_nav_graph_timelog_qr)
        return main
    }

    /** The device's location, as its GPS reports it. */
    private fun standAt(lat: Double, lng: Double) =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    /** Taps the scan button and holds the camera to a QR code with [text]. */
    private fun MainActivity.scan(text: String) {
        app.waitFor(what = "the scan button") { findViewById<TextView>(R.id.timelog_qr_scan_qr_code_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        // waitFor retries until scan reports true, that is until the camera accepts the code.
        app.waitFor(what = "the camera") { findViewById<CodeScannerView>(R.id.qr_scanner_view)?.codeScanner?.takeIf { it.scan(text) } }
    }

    private fun MainActivity.timerShows(state: Int) =
        app.waitFor(what = "the timer state ${getString(state)}") { findViewById<TextView>(R.id.timelog_qr_state_text_view)?.takeIf { it.isShown && it.text == getString(state) } }

    private fun timestamps(count: Int) =
        app.waitFor(what = "$count timestamps") { app.server.received("timestamps").takeIf { it.size == count } }
            .map { listOf(it["qr_content"], it["started_latitude"], it["ended_latitude"], it["started_at"], it["ended_at"]) }

    @Test
    fun aCodeStartsTheTimerTheSameCodeStopsItAndEachScanIsPostedWithItsLocation() {
        val main = openTimer()
        main.scan("Halle A")
        main.timerShows(R.string.timelog_qr_timer_active_state)
        // Moving before the stopping scan makes its end latitude 47.40 differ from the start
        // latitude 47.37.
        standAt(47.40, 8.50)
        main.scan("Halle A")
        main.timerShows(R.string.timelog_qr_timer_finished_state)
        main.scan("Halle B")
        main.timerShows(R.string.timelog_qr_timer_active_state)
        // The start and stop posts of the first timer share started_at. The second key sorts the
        // open start (ended_at null) before the stop, and the third scan's later start comes last.
        val sent = timestamps(3).sortedWith(compareBy({ it[3] as String }, { it[4] != null }))
        assertEquals(listOf("Halle A", 47.37, null), sent[0].take(3))
        assertEquals(listOf("Halle A", 47.37, 47.40), sent[1].take(3))
        assertEquals(listOf("Halle B", 47.40, null), sent[2].take(3))
        // The stop post repeats the start time of the scan that started the timer.
        assertEquals(sent[0][3], sent[1][3])
    }

    @Test
    fun theCameraReadsAgainAfterTheAppWasLeftForAMoment() {
        val main = openTimer()
        app.waitFor(what = "the scan button") { main.findViewById<TextView>(R.id.timelog_qr_scan_qr_code_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val camera = app.waitFor(what = "the camera") { main.findViewById<CodeScannerView>(R.id.qr_scanner_view)?.codeScanner }
        // Idling the main looper lets the camera finish starting before the pause.
        shadowOf(Looper.getMainLooper()).idle()
        lifecycle(main, "performPause") // another app in front for a moment
        lifecycle(main, "performResume", false, "back")
        // Reading a code after the pause and resume shows the camera was restarted.
        app.waitFor(what = "the camera to read") { camera.takeIf { it.scan("Halle A") } }
        main.timerShows(R.string.timelog_qr_timer_active_state)
    }

    @Test
    fun anotherCodeDoesNotStopTheTimerAndSaysSo() {
        val main = openTimer()
        main.scan("Halle A")
        main.timerShows(R.string.timelog_qr_timer_active_state)
        main.scan("Halle B")
        val snackbar = app.waitFor(what = "the snackbar") { main.findViewById<TextView>(MaterialR.id.snackbar_text) }
        assertEquals(main.getString(R.string.timelog_qr_scan_error_stop_not_matching), snackbar.text.toString())
        // Only the first scan's start was posted; the other code produced no stop.
        assertEquals("Halle A", timestamps(1).single()[0])
    }

    @Test
    fun aTimerFoundRunningPastTheTimeLimitStopsAtTheLimit() {
        // A timer left running: started a second more than the limit ago.
        val main = openTimer {
            // The start lies one second beyond the limit, so stopping at now would be later than
            // start plus limit.
            val startedAt = System.currentTimeMillis() - resources.getInteger(R.integer.timelog_qr_timelimit_ms) - 1_000L
            getIntranetApplication()!!.repositoryManager.storeTimelogQRInfo(TimelogInfo("Halle A", startedAt, 47.37, 8.54))
        }
        main.timerShows(R.string.timelog_qr_timer_finished_state)
        val stop = timestamps(1).single()
        // The stop is placed at the limit after the start, and the expected twelve hours is that
        // limit.
        assertEquals(Duration.ofHours(12), Duration.between(Instant.parse(stop[3] as String), Instant.parse(stop[4] as String)))
    }

    @Test
    fun theUploadsScreenShowsEachScanWithItsStateAndWhyItFailed() {
        val main = openTimer()
        main.scan("Halle A")
        main.timerShows(R.string.timelog_qr_timer_active_state)
        timestamps(1)
        // The first upload must finish before tokens are revoked, so only the stop upload fails.
        app.waitFor(what = "the first upload") { WorkManager.getInstance(main).getWorkInfosByTag("timelog_qr").get().singleOrNull()?.takeIf { it.state.isFinished } }
        app.server.revokeAccessTokens()
        main.scan("Halle A")
        main.timerShows(R.string.timelog_qr_timer_finished_state)
        // Both uploads must reach a finished state before the uploads screen is opened, or their
        // rows would show intermediate states.
        app.waitFor(what = "the uploads") { WorkManager.getInstance(main).getWorkInfosByTag("timelog_qr").get().takeIf { w -> w.size == 2 && w.all { it.state.isFinished } } }
        shadowOf(main).clickMenuItem(R.id.worker_states_option)
        val rows = app.rowTexts(main, R.id.worker_states_recycler_view, 2, R.id.timelog_qr_worker_state_element_qr_text,
            R.id.timelog_qr_worker_state_element_is_start_scan, R.id.timelog_qr_worker_state_element_state, R.id.timelog_qr_worker_state_element_failure_reason)
        // newest first
        assertEquals(listOf("Halle A", "Stopp", "Fehlgeschlagen", "user deactivated"), rows[0])
        assertEquals(listOf("Halle A", "Start", "\u00dcbermittelt", ""), rows[1])
    }
}
