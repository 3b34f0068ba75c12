/*
 * Deletes an absence as a user does, by swiping its row and confirming, then checks the id that
 * the stub server received.
 */
package ch.garrenia.zeiterfassung.absence

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AbsenceDeleteTest {
    @get:Rule
    val app = AppUnderTest()

    /** Swipes the row showing [text] to the left, then taps the delete button it reveals. */
    private fun swipeAndTapDelete(main: MainActivity, text: String) {
        var row: View = app.waitForText(main, text)
        // Climbs from the matched text to the list's direct child, which is the row the swipe must
        // start on.
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
            // Drawing after each event, as a frame would, lets code that runs during drawing
            // follow every step of the swipe.
            list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        }
        val right = list.width - 5f
        touch(MotionEvent.ACTION_DOWN, right)
        // Ten moves of a tenth of the width each carry the finger one full width left. With a 1000
        // px list the finger goes 995, 895 and so on down to -5.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, right - step * list.width / 10f)
        touch(MotionEvent.ACTION_UP, 0f)
        // Waits until a second of SystemClock time has passed since the swipe began.
        app.waitFor(what = "the swipe to settle") { SystemClock.sleep(20); if (SystemClock.uptimeMillis() - start > 1000) Unit else null }
        // The tap lands 20 px inside the list's right edge, within the area the swipe uncovered.
        touch(MotionEvent.ACTION_DOWN, right - 20)
        touch(MotionEvent.ACTION_UP, right - 20)
    }

    @Test
    fun aSwipedAbsenceIsDeletedAfterTheConfirmation() {
        val main = openModule(app, R.id.main_nav_graph_absence)
        swipeAndTapDelete(main, "Summer holidays")
        val dialog = app.waitFor(what = "the confirm dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The open tab held only this absence.
        app.waitFor(what = "the row to go") { shownTexts(main).takeIf { "Summer holidays" !in it && "Keine Daten vorhanden" in it } }
        assertEquals(listOf(1L), app.server.received("deletes").map { (it["id"] as Number).toLong() })
    }
}
