/*
 * Robolectric test that drives the phonebook module as a user would, through MainActivity and the
 * navigation drawer. It logs in, checks the list order, filters it by search, re-sorts it through
 * the sort dialog, then opens a contact's details and taps the mail and emergency-number rows.
 * Mail and dialer activities are registered in the package manager first, so the intents the app
 * starts resolve. rowsShow is the shared wait that reads rows one at a time, because RecyclerView
 * binds only the rows on screen.
 */
package ch.garrenia.zeiterfassung.phonebook

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.data.phonebook.SortOrder
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

// The JDK's TLS, not Conscrypt's: Conscrypt's EC groups fail the JDK's TLS set-up (ECFieldF2m).
@RunWith(RobolectricTestRunner::class)
class PhonebookTest {
    @get:Rule
    val app = AppUnderTest()

    /** The list [listId], once the texts ([textId]) of its rows, read one by one as the user scrolls, are exactly [texts]. */
    private fun MainActivity.rowsShow(listId: Int, textId: Int, vararg texts: String?): RecyclerView {
        // Holds the last text read for each position. It lives outside the polled block, so
        // readings made on earlier polls count toward the match.
        val seen = mutableMapOf<Int, String?>()
        // An AssertionError from the wait gets the texts read so far appended, which shows the row
        // that differed.
        return try { app.waitFor(what = "rows ${texts.toList()}") {
            // Returning null keeps waiting until the list is shown and has exactly as many items
            // as expected texts.
            val list = findViewById<RecyclerView>(listId)?.takeIf { it.isShown && it.adapter?.itemCount == texts.size } ?: return@waitFor null
            // This is the first position not yet read or read with another text. When there is
            // none, every row matched and the list is the result.
            val i = texts.indices.firstOrNull { !seen.containsKey(it) || seen[it] != texts[it] } ?: return@waitFor list
            list.scrollToPosition(i)
            // The row is read on the poll after the scroll binds it. A row without a view of that
            // id is read as null, which the details check uses for its first two rows.
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { seen[i] = it.findViewById<TextView>(textId)?.text?.toString() }
            null
        } } catch (e: AssertionError) { throw AssertionError("${e.message}, seen $seen") }
    }

    /**
     * CATEGORY_DEFAULT is added because implicit intents passed to startActivity carry that
     * category and resolve only to filters that declare it.
     */
    private fun installApp(name: String, filter: IntentFilter) {
        val component = ComponentName("org.example.$name", "org.example.$name.Main")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Test
    fun searchSortAndAContactsMailAndDialActions() {
        // Without these two activities, the SENDTO mailto and DIAL tel intents would find no
        // handler.
        installApp("mail", IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        installApp("dialer", IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_phonebook, 0)
        val names = R.id.phonebook_entries_element_name
        // Before any sort, names are first name first, in alphabetical order.
        main.rowsShow(R.id.phonebook_entries_recycler_view, names, "Anna Keller", "Lea Zimmermann", "Marco Bianchi")

        val search = main.findViewById<EditText>(R.id.phonebook_entries_search_text_input_edit_text)
        // The upper-case fragment still matches "Zimmermann", so the search ignores case.
        search.setText("MMER")
        main.rowsShow(R.id.phonebook_entries_recycler_view, names, "Lea Zimmermann")
        // Clearing the search brings all three rows back before the sort.
        search.setText("")

        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.phonebook_sort))
        val dialog = app.waitFor(what = "the sort dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Item 1 of the sort dialog is then confirmed. The list switches to last name first, and
        // the order is stored locally.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = main.rowsShow(R.id.phonebook_entries_recycler_view, names, "Bianchi Marco", "Keller Anna", "Zimmermann Lea")
        assertEquals(SortOrder.LastnameFirst, main.getIntranetApplication()!!.repositoryManager.loadPhonebookSortOrderLocal())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Rows 0 and 1 have no detail text. Mail is at 2, the two numbers at 3 and 4, then place,
        // role and the last value.
        val details = main.rowsShow(R.id.phonebook_entry_recycler_view, R.id.phonebook_entry_detail_element_text, null, null,
            "marco.bianchi@example.com", "+41 79 000 00 12", "+41 79 000 00 99", "Basel", "Cleaner", "200")
        details.scrollToPosition(2)
        // The row is scrolled into view first, because only a bound view holder can be clicked.
        app.waitFor(what = "the mail row") { details.findViewHolderForAdapterPosition(2)?.itemView }.performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The address goes into EXTRA_EMAIL, not into the URI, which stays a bare "mailto:".
        assertEquals("mailto:", mail.data.toString())
        assertEquals(listOf("marco.bianchi@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // back from the mail app
        ReflectionHelpers.callInstanceMethod<Any>(main, "performPause")
        // The activity's own pause and resume steps are called by reflection, the resume with the
        // arguments false and "back".
        ReflectionHelpers.callInstanceMethod<Any>(main, "performResume", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "back"))
        details.scrollToPosition(4)
        app.waitFor(what = "the emergency number row") { details.findViewHolderForAdapterPosition(4)?.itemView }.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number goes into the tel: URI as shown, spaces included.
        assertEquals("tel:+41 79 000 00 99", dial.data.toString())
    }
}
