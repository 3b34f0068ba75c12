/*
 * Robolectric tests of the update check that SplashScreenActivity runs at start-up. The served
 * data's version code for one kind of update is raised, and a store app is installed. The splash
 * shows a dialog whose confirm button opens the app's store listing. An optional update can be
 * cancelled and is asked only once. A forced one cannot be cancelled, finishes the splash and is
 * asked again when the app returns from the store.
 */
package ch.garrenia.zeiterfassung.shell

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @get:Rule
    val app = AppUnderTest()

    /** Starts the app with [version] as the newest one of [kind] at the app's update URL; confirms its dialog. */
    private fun confirmUpdate(kind: String, version: Int, message: String, cancelable: Boolean): ActivityController<SplashScreenActivity> {
        // The regex finds the kind's object when version_code is its first key, and it keeps the
        // captured prefix as $1. For example, a version_code of 100 under that kind becomes 62400.
        app.serveData { it.replace(Regex("(\"$kind\": \\{\\s*\"version_code\": )\\d+"), "$1$version") }
        // The store has to be installed before the splash starts, because the check looks for it.
        installStore()
        // The splash is run through create, start, postCreate and resume, as on a real start.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().start().postCreate(null).resume()
        val dialog = app.waitFor(what = "the update dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Only the optional update's dialog can be cancelled.
        assertEquals(cancelable, shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The store is opened with its package set and the listing URL of the app.
        val store = app.waitFor(what = "the store") { shadowOf(splash.get() as Activity).nextStartedActivity }
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=ch.garrenia.repoxit_intranet", store.dataString)
        return splash
    }

    @Test
    fun aNewerOptionalVersionIsOfferedOnceAndConfirmOpensTheStore() {
        val splash = confirmUpdate("notifying_update", 62400, "Version 1.8.122 ist verfügbar.", cancelable = true)
        // Back from the store, the app goes on.
        splash.pause().resume()
        // After an optional update, the splash goes on to MainActivity.
        val main = app.waitFor(what = "MainActivity") { shadowOf(splash.get() as Activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)

        // The next start asks no more.
        fun updateDialogs() = ShadowDialog.getShownDialogs().count { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Version") == true }
        // Shown dialogs whose message starts with "Version" are counted. Launching again must not
        // add another.
        val asked = updateDialogs()
        app.launch()
        assertEquals(asked, updateDialogs())
    }

    @Test
    fun aNewerForcedVersionOpensTheStoreAndNeverTheApp() {
        val splash = confirmUpdate("forced_update", 62400,
            "Version 1.8.100 ist verfügbar. Bitte aktualisiere die App, um sie weiter zu verwenden.", cancelable = false)
        // After a forced update, the splash is already finishing.
        assertTrue(splash.get().isFinishing)
        // The first dialog is kept so that the dialog shown after the resume can be told apart
        // from it.
        val asked = ShadowDialog.getLatestDialog()
        splash.pause().resume()
        // Back from the store, the update is asked again (and the check ends within this test).
        app.waitFor(what = "the update dialog again") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== asked && it.isShowing } }
        // The splash never starts MainActivity.
        assertNull(shadowOf(splash.get() as Activity).nextStartedActivity)
    }

    /** A store app on the device, as the update check looks for one. */
    private fun installStore() {
        val store = "com.android.vending"
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // The package and an exported, enabled activity are registered, and a default-category
        // https view filter lets the store intent resolve.
        packageManager.installPackage(PackageInfo().apply {
            packageName = store
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        val activity = ComponentName(store, "$store.Store")
        packageManager.addOrUpdateActivity(ActivityInfo().apply {
            packageName = store
            name = activity.className
            exported = true
            enabled = true
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }
}
