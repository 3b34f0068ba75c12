/*
 * Fills in and sends the damage report form twice through the UI, then checks what the server
 * received. The first time, the location is picked from the server's suggestions and a camera
 * photo is added. The second time, the location is typed and there is no photo. report walks the
 * start screen, form and end screen in the order the app shows them. It simulates the camera by
 * writing bytes to the output URI the app passed and returning RESULT_OK.
 */
package ch.garrenia.zeiterfassung.damagereport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DamageReportTest {
    @get:Rule
    val app = AppUnderTest()

    /** [location] typed, or with [typed] given, typed so far and then picked among the suggestions, which must be [suggested]. */
    private fun report(main: MainActivity, title: String, location: String, description: String, photo: ByteArray?,
                       typed: String? = null, suggested: List<String> = emptyList()) {
        // Waits until the create button is enabled, not just present, before tapping it.
        app.waitFor(what = "the start screen") { main.findViewById<View>(R.id.damage_report_start_create_button)?.takeIf { it.isEnabled } }.performClick()
        app.waitFor(what = "the form") { main.findViewById<EditText>(R.id.damage_report_form_title_text_input_edit_text) }.setText(title)
        val field = main.findViewById<AutoCompleteTextView>(R.id.damage_report_form_location_autocomplete_edit_text)
        // When typed is null, the location is set directly and suggested is ignored.
        if (typed == null) field.setText(location) else {
            // The suggestions come from the app host (stub server on https://dev.app-host.example/).
            app.waitFor(what = "the location suggestions to load") { field.adapter.count.takeIf { it > 0 } }
            // The phone shows the window and gives it focus, which the suggestion popup needs (Robolectric does neither).
            val root = ReflectionHelpers.callInstanceMethod<Any>(main.window.decorView, "getViewRootImpl")
            ReflectionHelpers.callInstanceMethod<Any>(root, "handleAppVisibility", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
            // Focus comes before the text: AutoCompleteTextView only shows its dropdown when the
            // field has focus and its window has focus.
            field.requestFocus()
            field.setText(typed)
            val offered = app.waitFor(what = "suggestions for $typed") {
                // Reads the offered strings only while the popup is showing, so the adapter's
                // unfiltered contents from before filtering are not taken.
                field.adapter.takeIf { field.isPopupShowing }?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
            }
            assertEquals(suggested, offered)
            // Selects the wanted suggestion by its index in suggested. This equals the adapter
            // position, because offered was just asserted equal. performCompletion then writes
            // that entry into the field.
            field.listSelection = suggested.indexOf(location)
            field.performCompletion()
            assertEquals(location, field.text.toString())
        }
        main.findViewById<EditText>(R.id.damage_report_form_description_text_input_edit_text).setText(description)
        if (photo != null) {
            main.findViewById<View>(R.id.damage_report_form_add_photo_button).performClick()
            // The camera app's part: it writes the picture to the URI it was given.
            val camera = app.waitFor(what = "the camera") { shadowOf(main).nextStartedActivityForResult }
            // The app must ask for an image capture and pass an output URI for the picture.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            @Suppress("DEPRECATION")
            val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("external_files", output.pathSegments[0]) // the FileProvider's name for the app's external files dir
            // The URI's remaining path segments give the file's path under the external files dir.
            // For example, external_files/a/b.jpg maps to a/b.jpg inside
            // getExternalFilesDir(null).
            File(main.getExternalFilesDir(null), output.pathSegments.drop(1).joinToString("/")).writeBytes(photo)
            // An empty result intent is enough, because the picture is already at the URI the app
            // chose.
            shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
            // The image view turns visible once the app has loaded the photo.
            app.waitFor(what = "the photo") { main.findViewById<View>(R.id.damage_report_form_photo_image_view).takeIf { it.visibility == View.VISIBLE } }
        }
        main.findViewById<View>(R.id.damage_report_form_send_button).performClick()
        app.waitFor(what = "the end screen") { main.findViewById<View>(R.id.damage_report_end_confirm_button) }.performClick()
    }

    @Test
    fun reportsWithAndWithoutAPhotoReachTheServerAndEndOnTheEndScreen() {
        // Granted before launch, so the app already holds the camera permission when the add-photo
        // button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_damage_report, 0)
        // 64 bytes with the values 0 to 63; the server must record exactly this size.
        val picture = ByteArray(64) { it.toByte() }
        report(main, "Broken tap", "Building A / Floor 1 / Kitchen", "Drips all night", picture,
            typed = "Building A", suggested = listOf("Building A / Floor 1 / Kitchen", "Building A / Floor 2 / Meeting room"))
        report(main, "Flickering light", "Entrance", "", null)
        app.waitFor(what = "the start screen again") { main.findViewById<View>(R.id.damage_report_start_create_button) }

        // The requests come in the order they arrived, so sent[0] is the first report.
        val sent = app.server.received("damage_reports")
        assertEquals(listOf("Broken tap", "Building A / Floor 1 / Kitchen", "Drips all night"), listOf("title", "location", "description").map { sent[0][it] })
        assertEquals(listOf("Flickering light", "Entrance", ""), listOf("title", "location", "description").map { sent[1][it] })
        // The first report must carry exactly one file, in the part named photo, of 64 bytes. The
        // size may come back as any Number type, hence toLong.
        val file = (sent[0]["files"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("photo", 64L), listOf(file["part"], (file["size"] as Number).toLong()))
        // The second report, sent without a photo, has an empty files list.
        assertEquals(emptyList<Any>(), sent[1]["files"])
    }
}
