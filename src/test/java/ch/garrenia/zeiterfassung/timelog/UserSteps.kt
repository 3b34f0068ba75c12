/*
 * Drives the app's UI as a finger would, for Robolectric tests: it opens a drawer module, finds
 * shown views by id across the whole window, reads or clicks RecyclerView rows once the adapter
 * holds the expected count, and swipes a row left to tap the button this reveals. A row is always
 * scrolled to before its view holder is looked up, because findViewHolderForAdapterPosition gives
 * null for positions that are not laid out.
 */
package ch.garrenia.zeiterfassung.timelog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView

/** Steps a user takes in the timelog and timesheet modules (shared by their tests). */
fun MainActivity.open(module: Int) =
    findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(module, 0)

/** Waits until [list] shows [count] rows, then reads the texts of [ids] of each row. */
fun AppUnderTest.rowTexts(main: MainActivity, list: Int, count: Int, vararg ids: Int): List<List<String>> {
    // Several pager pages can share the list id, so the list taken is the one whose adapter holds
    // exactly count items.
    val recycler = waitFor(what = "$count rows") { main.shownViews(list).filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount == count } }
    return (0 until count).map { i ->
        recycler.scrollToPosition(i)
        val row = waitFor(what = "row $i") { recycler.findViewHolderForAdapterPosition(i)?.itemView }
        // A missing view or null text becomes an empty string, so each inner list keeps one entry
        // per id, in the order of ids.
        ids.map { row.findViewById<TextView>(it)?.text?.toString() ?: "" }
    }
}

fun AppUnderTest.clickRow(main: MainActivity, list: Int, position: Int) {
    // An item count above position means at least position + 1 rows, e.g. position 1 needs two.
    val recycler = waitFor(what = "row $position") { main.shownViews(list).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > position } }
    recycler.scrollToPosition(position)
    waitFor(what = "row $position") { recycler.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
}

/** The shown views with [id] (pages of a view pager share their ids). */
fun MainActivity.shownViews(id: Int): List<View> {
    // Depth-first walk in which each view comes before its children, so matches come in layout
    // order.
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return all(window.decorView).filter { it.id == id && it.isShown }
}

/** Swipes the row at [position] to the left with a finger, lets go, and taps the revealed delete button. */
fun AppUnderTest.swipeAndTapDelete(recycler: RecyclerView, position: Int) {
    recycler.scrollToPosition(position)
    val row = waitFor(what = "row $position") { recycler.findViewHolderForAdapterPosition(position)?.itemView }
    // Each touch is followed by a draw into this offscreen bitmap, so that work done while drawing
    // also runs between the touches.
    val canvas = Canvas(Bitmap.createBitmap(recycler.width, recycler.height, Bitmap.Config.ARGB_8888))
    val y = row.top + row.height / 2f
    val start = SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float) {
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
        recycler.dispatchTouchEvent(event)
        event.recycle()
        // The block is already true, so only what waitFor does before checking matters here, not
        // its condition.
        waitFor(what = "the touch") { true }
        recycler.draw(canvas)
    }
    // Worked example for a width of 1000: down at 990, ten moves of 70 each to 290, and up at 290,
    // a drag of 70% of the width.
    val right = recycler.width - 10f
    touch(MotionEvent.ACTION_DOWN, right)
    for (step in 1..10) touch(MotionEvent.ACTION_MOVE, right - step * recycler.width * 0.07f)
    touch(MotionEvent.ACTION_UP, right - recycler.width * 0.7f)
    waitFor(what = "the row to settle") { true }
    recycler.draw(canvas)
    // The second tap goes 20 px from the right edge, where the revealed button is expected to lie.
    touch(MotionEvent.ACTION_DOWN, recycler.width - 20f)
    touch(MotionEvent.ACTION_UP, recycler.width - 20f)
}
