/*
 * Opens the emergency numbers module and checks three things: the list loaded from the server, the
 * local copy the repository keeps, and that tapping a row starts the dialer with that row's
 * number.
 */
package ch.garrenia.zeiterfassung.emergency

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The JDK's TLS, not Conscrypt's: Conscrypt's EC groups fail the JDK's TLS set-up (ECFieldF2m).
@RunWith(RobolectricTestRunner::class)
class EmergencyNumbersTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun listsTheNumbersFromTheServerKeepsThemAndDialsATappedOne() {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_emergency_numbers, 0)
        val list = app.waitFor(what = "the emergency numbers") {
            // Waits until the adapter holds all four numbers, then waits for each row's view
            // holder.
            main.findViewById<RecyclerView>(R.id.emergency_numbers_list_recycler_view)?.takeIf { it.adapter?.itemCount == 4 }
        }
        val rows = (0 until 4).map { i -> app.waitFor(what = "row $i") { list.findViewHolderForAdapterPosition(i)?.itemView } }
        assertEquals("Police", rows[0].findViewById<TextView>(R.id.emergency_number_element_title).text.toString())
        assertEquals("144", rows[2].findViewById<TextView>(R.id.emergency_number_element_phone_number).text.toString())
        assertEquals("Medical emergencies", rows[2].findViewById<TextView>(R.id.emergency_number_element_description).text.toString())

        // The local load must return the numbers in the same order as the server's list, so the
        // list was stored after loading.
        val cached = main.getIntranetApplication()!!.repositoryManager.loadEmergencyNumbersLocal()!!
        assertEquals(listOf("117", "118", "144", "+41 44 000 00 00"), cached.map { it.phoneNumber })

        rows[3].performClick()
        // ACTION_DIAL opens the dialer with the number, and the tel: URI carries the number as
        // shown, spaces included.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+41 44 000 00 00", dial.data.toString())
    }
}
