/*
 * Browses the document explorer in four steps: it lists the root folders, enters a folder and goes
 * back, searches, and opens a PDF in a viewer activity registered with the shadow package manager.
 * titles waits for a given number of rows and reads each row's name. A row can be a directory or a
 * file layout, so the directory name view is tried first and the file name view second. row waits
 * for the view of one row.
 */
package ch.garrenia.zeiterfassung.documents

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentExplorerTest {
    @get:Rule
    val app = AppUnderTest()

    private fun titles(main: MainActivity, expected: Int): List<String> {
        val list = app.waitFor(what = "$expected documents") {
            // Waits until the list is attached and holds exactly the expected number of items. A
            // count left over from the previous screen does not end the wait.
            main.findViewById<RecyclerView>(R.id.document_explorer_list_recycler_view)?.takeIf { it.isAttachedToWindow && it.adapter?.itemCount == expected }
        }
        return (0 until expected).map { i ->
            val row = app.waitFor(what = "row $i") { list.findViewHolderForAdapterPosition(i)?.itemView }
            (row.findViewById<TextView>(R.id.document_explorer_list_element_directory_name)
                ?: row.findViewById(R.id.document_explorer_list_element_file_name)).text.toString()
        }
    }

    private fun row(main: MainActivity, i: Int) = app.waitFor(what = "row $i") {
        main.findViewById<RecyclerView>(R.id.document_explorer_list_recycler_view).findViewHolderForAdapterPosition(i)?.itemView
    }

    @Test
    fun browsesFoldersSearchesAndOpensADocument() {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_document_explorer, 0)
        assertEquals(listOf("HR", "Safety", "Phone list"), titles(main, 3))

        row(main, 0).performClick()
        assertEquals(listOf("Forms", "Staff regulations"), titles(main, 2))
        // Back leaves the folder and returns to the root list.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("HR", "Safety", "Phone list"), titles(main, 3))

        // The search text filters the list down to one match.
        main.findViewById<EditText>(R.id.document_explorer_list_search_text_input_edit_text).setText("vacation")
        assertEquals(listOf("Vacation request form"), titles(main, 1))
        // Registers an activity that handles ACTION_VIEW for application/pdf, so a viewer can be
        // resolved when the document is opened.
        val viewer = ComponentName("viewer.app", "viewer.app.ViewActivity")
        shadowOf(main.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(main.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        row(main, 0).performClick()
        // Takes the next started activity that is a view intent. Any other started intents met
        // first are consumed and skipped.
        val view = app.waitFor(what = "the view intent") { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", view.type)
        // The intent's URI must end in the document's file name.
        assertEquals("vacation-form.pdf", view.data!!.lastPathSegment)
    }
}
