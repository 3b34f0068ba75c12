/*
 * Robolectric test of the WebView modules: each module is opened from the drawer, and the test
 * waits until the shadow WebView reports the expected URL as last loaded. A link tap is simulated
 * by calling the installed WebViewClient's shouldOverrideUrlLoading directly with a hand-built
 * request. A true result together with the next started activity shows that mailto and tel links
 * go to other apps instead of being loaded.
 */
package ch.garrenia.zeiterfassung.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
class WebViewModulesTest {
    @get:Rule
    val app = AppUnderTest()

    /** Opens [module] from the drawer and returns its WebView once it has loaded [url]. */
    private fun open(main: MainActivity, module: Int, url: String): WebView {
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(module, 0)
        return app.waitFor(what = url) { main.findViewById<WebView>(R.id.web_view_module_web_view)?.takeIf { shadowOf(it).lastLoadedUrl == url } }
    }

    /** What the WebView does when the user taps a link in the page. */
    private fun tapLink(webView: WebView, link: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
        // A main-frame GET from a user gesture with no headers, as a tap on a page link gives.
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun theModulesLoadTheirPagesAndMailAndPhoneLinksLeaveToOtherApps() {
        val main = app.launch()
        app.logIn(main)
        // The port comes from the stub.http.port system property, 8089 when it is unset.
        val base = "http://demo.localhost:" + System.getProperty("stub.http.port", "8089")

        val timelog = open(main, R.id.main_nav_graph_timelog_wv, "$base/webview/timelog")
        // The expected title may appear only after the page loads, so the test waits for it
        // instead of asserting at once.
        app.waitFor(what = "the server's title") { main.supportActionBar?.title?.takeIf { it == "Time tracking" } }
        assertTrue(tapLink(timelog, "mailto:hr@example.org"))
        // Intents have no value equality, so their toUri(0) strings, which hold action and data,
        // are compared.
        assertEquals(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:hr@example.org")).toUri(0), shadowOf(main).nextStartedActivity.toUri(0))

        val surveys = open(main, R.id.main_nav_graph_surveys_wv, "$base/webview/surveys")
        app.waitFor(what = "the server's title") { main.supportActionBar?.title?.takeIf { it == "Surveys" } }
        assertTrue(tapLink(surveys, "tel:+41441234567"))
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+41441234567")).toUri(0), shadowOf(main).nextStartedActivity.toUri(0))

        // The academy URL comes from a string resource, not from base, so only its load is
        // checked.
        open(main, R.id.main_nav_graph_academy_wv, main.getString(R.string.academy_wv_url))
    }
}
