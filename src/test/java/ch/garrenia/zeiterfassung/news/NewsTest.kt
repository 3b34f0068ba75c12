/*
 * Checks the news module: which articles are listed logged out and logged in, category filtering,
 * article content and documents, the unread badge, opening documents in another app's viewer, and
 * a failed load. The helpers act as a user would. open uses the drawer; menuItem calls the
 * activity's menu handler with a fake item; filter ticks dialog rows by index and confirms;
 * openRow scrolls to and taps a row; openNews also waits for the article HTML. rowsShow is the
 * main wait: it reads one row per poll, scrolling to it first, so long lists are checked even
 * though only nearby rows are ever bound.
 */
package ch.garrenia.zeiterfassung.news

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

// The JDK's TLS, not Conscrypt's: Conscrypt's EC groups fail the JDK's TLS set-up (ECFieldF2m).
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule
    val app = AppUnderTest()

    private fun MainActivity.open() =
        findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_news, 0)

    /**
     * RoboMenuItem carries only the id, which is all the activity's handler uses to choose the
     * action.
     */
    private fun MainActivity.menuItem(id: Int) = onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))

    /** The list [listId], once the texts ([textId]) of its rows, read one by one as the user scrolls, are exactly [texts]. */
    private fun MainActivity.rowsShow(listId: Int, textId: Int, vararg texts: String): RecyclerView {
        // This maps each position to the text last read there; it is kept across polls so rows
        // that already matched are not read again, and it goes into the failure message.
        val seen = mutableMapOf<Int, String?>()
        return try { app.waitFor(what = "rows ${texts.toList()}") {
            // The list must be shown with exactly the expected number of items before any row is
            // read.
            val list = findViewById<RecyclerView>(listId)?.takeIf { it.isShown && it.adapter?.itemCount == texts.size } ?: return@waitFor null
            // This is the first position whose read text differs; if there is none, every row
            // matched. With four texts, polls read rows 0 to 3 one at a time, and the fifth poll
            // returns the list.
            val i = texts.indices.firstOrNull { seen[it] != texts[it] } ?: return@waitFor list
            list.scrollToPosition(i)
            seen[i] = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(textId)?.text?.toString()
            // Returning null makes waitFor poll again, which gives the scroll time to bind the
            // row.
            null
        } } catch (e: AssertionError) { throw AssertionError("${e.message}, seen $seen") }
    }

    private fun MainActivity.newsShow(vararg titles: String) = rowsShow(R.id.news_list_recycler_view, R.id.news_list_element_title, *titles)

    private fun MainActivity.documentsShow(vararg titles: String) =
        rowsShow(R.id.news_detail_document_list_recycler_view, R.id.news_document_list_element_file_name, *titles)

    private fun MainActivity.filter(vararg categories: Int) {
        menuItem(R.id.news_filter)
        val dialog = app.waitFor(what = "the filter dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Each index is clicked as a dialog row, with the position also passed as its id; several
        // indices tick several categories.
        categories.forEach { dialog.listView.performItemClick(null, it, it.toLong()) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun openRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        app.waitFor(what = "row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
    }

    private fun MainActivity.openNews(list: RecyclerView, position: Int) {
        openRow(list, position)
        // Tapping the row is not enough; the article counts as open once its HTML has been loaded
        // into the WebView.
        app.waitFor(what = "the article") { findViewById<WebView>(R.id.news_detail_web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
    }

    @Test
    fun publicNewsWhenLoggedOutAllNewsWhenLoggedInAndCategoriesNarrowTheList() {
        val main = app.launch()
        main.open()
        main.newsShow("New canteen opening hours", "Welcome to our new colleagues")
        main.filter(1) // Events: no public news
        // With no public news in the filtered category, the list gives way to the no-data layout.
        app.waitFor(what = "the no-data layout") { main.findViewById<View>(R.id.news_list_no_data_layout).takeIf { it.isShown } }

        app.logIn(main)
        // The module is reopened after logIn, and the list then has four rows.
        main.open()
        main.newsShow("New canteen opening hours", "Summer party", "New VPN client", "Welcome to our new colleagues")
        main.filter(0, 2) // Company and IT
        // Filtering on categories 0 and 2 removes Summer party from the list.
        main.newsShow("New canteen opening hours", "New VPN client", "Welcome to our new colleagues")
    }

    @Test
    fun anArticleShowsItsContentAndDocumentsAndReadingItClearsItsUnreadBadge() {
        val main = app.launch()
        app.logIn(main)
        main.open()
        // The news menu item's action view holds the unread count, which is 2 at the start.
        val badge = main.findViewById<NavigationView>(R.id.main_nav_view).menu.findItem(R.id.main_nav_graph_news).actionView as TextView
        var list = main.newsShow(*ALL)
        assertEquals("2", badge.text.toString())

        main.openNews(list, 2) // New VPN client: two documents
        val web = shadowOf(main.findViewById<WebView>(R.id.news_detail_web_view)).lastLoadDataWithBaseURL
        // The HTML is passed as the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(web.data, web.data.contains("Install the new VPN client from the software centre."))
        main.menuItem(R.id.news_documents_show_documents)
        main.documentsShow("vpn-guide.pdf", "vpn.png")

        main.onBackPressedDispatcher.onBackPressed() // back to the article
        // Waiting until the article is shown again keeps the second back press from running while
        // the documents list is still up.
        app.waitFor(what = "the article again") { main.findViewById<View>(R.id.news_detail_web_view).takeIf { it.isShown } }
        main.onBackPressedDispatcher.onBackPressed() // back to the list
        list = main.newsShow(*ALL)
        main.openNews(list, 0) // New canteen opening hours, unread
        main.onBackPressedDispatcher.onBackPressed() // back on the list, the badge shows it read
        main.newsShow(*ALL)
        // Opening the unread row 0 lowers the count from 2 to 1.
        app.waitFor(what = "the news badge to drop") { badge.text.toString().takeIf { it == "1" } }
    }

    @Test
    fun aMissingDocumentSaysSoAndAnotherIsDownloadedAndHandedToAViewer() {
        // serveData rewrites the served data so the link to document 103 points to 999 instead;
        // opening that document is then expected to fail.
        app.serveData { it.replace("news/public/documents/103", "news/public/documents/999") }
        // A viewer activity accepting ACTION_VIEW for PDFs is registered so the app's view intent
        // has a handler.
        val viewer = ComponentName("viewer.app", "viewer.app.ViewActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val main = app.launch()
        app.logIn(main)
        main.open()
        main.openNews(main.newsShow(*ALL), 2)
        main.menuItem(R.id.news_documents_show_documents)
        val documents = main.documentsShow("vpn-guide.pdf", "vpn.png")

        // Row 1, the rewritten link, is expected to end in the open-file error snackbar.
        openRow(documents, 1)
        val snackbar = app.waitFor(what = "the error") { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(main.getString(R.string.news_detail_error_open_file), snackbar.text.toString())
        openRow(documents, 0)
        // Only a started activity with ACTION_VIEW ends the wait.
        val view = app.waitFor(what = "the view intent") { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", view.type)
        // The file is handed over as a content URI under the app's provider authority, not as a
        // file path.
        assertEquals("content://ch.garrenia.repoxit_intranet.provider", "${view.data!!.scheme}://${view.data!!.authority}")
        assertEquals("vpn-guide.pdf", view.data!!.lastPathSegment)
        // The flags must be exactly the read grant, with no other flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags)
    }

    @Test
    fun anArticleThatCannotBeLoadedLeavesTheScreenUsable() {
        val main = app.launch()
        main.open()
        val list = main.newsShow("New canteen opening hours", "Welcome to our new colleagues")
        // The server is stopped after the list has loaded, so only the article request fails.
        app.server.stop() // the connection is gone
        openRow(list, 0)
        app.waitFor(what = "the article screen") { main.findViewById<WebView>(R.id.news_detail_web_view) }
        app.waitFor(what = "the loading screen to go") { main.findViewById<View>(R.id.main_loading_screen).takeIf { !it.isShown } }
    }

    private companion object {
        /**
         * This is every logged-in article in display order, used wherever no filter is set.
         */
        val ALL = arrayOf("New canteen opening hours", "Summer party", "New VPN client", "Welcome to our new colleagues")
    }
}
