/*
 * Shared user-level steps for the Robolectric UI tests: launching and logging in, walking the view
 * tree, waiting for texts, tapping views, tabs and rows, picking a photo and driving activity
 * lifecycle steps. Every wait goes through AppUnderTest.waitFor. It retries its lambda until the
 * lambda yields a non-null value, which it returns, and otherwise fails with an AssertionError.
 * visibleViews is the common filter, so a view only counts once it is shown and has an on-screen
 * rectangle. pickPhoto chains tap, waitFor and lifecycle in a fixed order that copies another
 * activity covering this one and then uncovering it.
 */
package ch.garrenia.zeiterfassung.absence

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView

/** Launches the app, logs in and opens the module [graphId] from the drawer. */
fun openModule(app: AppUnderTest, graphId: Int): MainActivity {
    val main = app.launch()
    app.logIn(main)
    main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(graphId, 0)
    return main
}

/**
 * Lists v and all its descendants depth-first in pre-order, so a parent comes before its children
 * and siblings keep their child order. A view that is not a ViewGroup yields just itself.
 */
fun allViews(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** Views the user can see now (shown and on the screen). */
fun visibleViews(main: MainActivity): List<View> =
    allViews(main.window.decorView).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }

/** The texts of the shown text views in [v], in layout order. */
fun texts(v: View): List<String> = allViews(v).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

/** The texts the user sees now. */
fun shownTexts(main: MainActivity): List<String> =
    visibleViews(main).filterIsInstance<TextView>().map { it.text.toString() }

/** Waits until the screen shows [text], and returns its view. */
fun AppUnderTest.waitForText(main: MainActivity, text: String): TextView = try {
    // The whole text must match exactly, so a view whose text only contains the wanted text as
    // part of a longer string does not count.
    waitFor(what = "\"$text\" on screen") { visibleViews(main).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
} catch (e: AssertionError) {
    // Rethrows the wait's failure with every visible text appended, so the message shows what the
    // screen held instead.
    throw AssertionError("${e.message}; shown: ${shownTexts(main)}")
}

/** Taps tab [index] of the tabs [tabsId] once the pages below them are at rest, as a user waits for them. */
fun AppUnderTest.selectTab(main: MainActivity, tabsId: Int, index: Int) {
    // There must be exactly one visible ViewPager2. With none or with several, singleOrNull gives
    // null and the wait keeps polling until it fails.
    waitFor(what = "the pages at rest") {
        visibleViews(main).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().singleOrNull()?.takeIf { it.scrollState == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE }
    }
    // getTabAt returns null for an index outside the tabs, and the !! turns that null into an
    // exception.
    main.findViewById<com.google.android.material.tabs.TabLayout>(tabsId).getTabAt(index)!!.select()
}

/** Taps the visible view with [id] once it shows. */
fun AppUnderTest.tap(main: MainActivity, id: Int) =
    waitFor(what = "view ${main.resources.getResourceEntryName(id)}") { visibleViews(main).firstOrNull { it.id == id && it.isEnabled } }.performClick()

/** Taps the list row that shows [text]. */
fun AppUnderTest.tapRow(main: MainActivity, text: String) {
    var row: View = waitForText(main, text)
    // Climbs from the matched text view up to the RecyclerView's direct child, the item view. The
    // text must sit inside a RecyclerView, or the climb reaches a parent that is not a View and
    // the cast fails.
    while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
    row.performClick()
}

/** Picks a photo as a user does: the add-photo button [buttonId], "select photo", a PNG from the files. */
fun AppUnderTest.pickPhoto(main: MainActivity, buttonId: Int, name: String) {
    tap(main, buttonId)
    // The photo options are read from the latest dialog shown. Position 1, the second entry, is
    // taken as the select-photo option.
    val dialog = waitFor(what = "the photo options") { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
    org.robolectric.Shadows.shadowOf(dialog.listView).performItemClick(1)
    val request = waitFor(what = "the file picker") { org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult }
    // The picker covers the app while the user picks, and hands the file back as the app returns.
    lifecycle(main, "performPause")
    // lifecycle finds the method by the runtime types of its arguments, so false and "picker"
    // select the performStop overload that takes a boolean and a String.
    lifecycle(main, "performStop", false, "picker")
    val file = java.io.File(main.cacheDir, name)
    // Writes a real 40×30 RGB PNG into the cache dir with the JDK's ImageIO, so the app decodes an
    // actual image from the returned file URI.
    javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
    // Restart comes before the result and resume comes after it, following the order in which a
    // returning activity sees onRestart, onActivityResult and onResume.
    lifecycle(main, "performRestart", true)
    org.robolectric.Shadows.shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_OK,
        android.content.Intent().setData(android.net.Uri.fromFile(file)))
    lifecycle(main, "performResume", false, "picker")
}

/** The text of the snackbar shown now. */
fun AppUnderTest.snackbarText(main: MainActivity): String = waitFor(what = "a snackbar") {
    // Matches the Material snackbar's own text view id, so other texts on the screen are ignored.
    visibleViews(main).filterIsInstance<TextView>().firstOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.text?.toString()
}

/** Drives the activity's own lifecycle step [name] (what the system does when another activity covers it). */
internal fun lifecycle(main: MainActivity, name: String, vararg args: Any) {
    // getDeclaredMethod matches parameter types exactly, so a Boolean argument must map to the
    // primitive boolean type. Other arguments use their runtime class; for example, a String maps
    // to String.
    val types = args.map { if (it is Boolean) Boolean::class.javaPrimitiveType!! else it.javaClass }.toTypedArray()
    // Looks only at methods declared on Activity itself. Setting isAccessible lets the test call
    // these non-public lifecycle methods.
    android.app.Activity::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(main, *args)
}
