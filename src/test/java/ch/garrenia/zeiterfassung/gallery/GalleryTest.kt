/*
 * Drives the gallery end to end against the stub server. It launches and logs in through
 * AppUnderTest, opens the gallery from the drawer, taps into a folder and then an album, and waits
 * until each thumbnail and each full photo has a loaded bitmap. Every wait goes through
 * app.waitFor, which steps the main looper until its lambda gives a non-null value, so each lambda
 * returns null while a view is missing or not yet loaded. The closing rotation uses the
 * MainActivity controller that launch() keeps.
 */
package ch.garrenia.zeiterfassung.gallery

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The JDK's TLS, not Conscrypt's: Conscrypt's EC groups fail the JDK's TLS set-up (ECFieldF2m).
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val app = AppUnderTest()

    /** The folder list, once its rows' names are exactly [names]. */
    private fun MainActivity.foldersShow(vararg names: String): RecyclerView {
        // Kept outside the lambda so that, on a timeout, the rethrown error can say which names
        // were seen last.
        var seen: List<String?> = emptyList()
        return try { app.waitFor(what = "folders ${names.toList()}") {
            val list = findViewById<RecyclerView>(R.id.gallery_directory_list_recycler_view) ?: return@waitFor null
            // Reads one name per adapter item, and a row without a view holder yet gives null:
            // with two items and only row 0 laid out, seen is ["Events", null], which differs from
            // ("Events", "Construction sites"), so the lambda returns null and the wait goes on.
            seen = (0 until (list.adapter?.itemCount ?: 0)).map { i ->
                list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.gallery_directory_list_element_directory_name)?.text?.toString()
            }
            list.takeIf { seen == names.toList() }
        } } catch (e: AssertionError) { throw AssertionError("${e.message}, seen $seen") }
    }

    /** A photo loaded from the server (with the bearer token: without it the stub answers 401 and the view keeps its placeholder). */
    private fun loaded(view: ImageView?) = view?.drawable as? BitmapDrawable

    @Test
    fun foldersAlbumsThumbnailsAndSwipingThroughFullPhotosThatARotationKeeps() {
        val main = app.launch()
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_gallery, 0)
        main.foldersShow("Events", "Construction sites").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.foldersShow("Summer party 2024", "Christmas 2024").findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val thumbnails = app.waitFor(what = "three thumbnails") {
            main.findViewById<RecyclerView>(R.id.gallery_photos_list_recycler_view)?.takeIf { it.adapter?.itemCount == 3 }
        }
        (0 until 3).forEach { i ->
            app.waitFor<BitmapDrawable>(what = "thumbnail $i") {
                loaded(thumbnails.findViewHolderForAdapterPosition(i)?.itemView?.findViewById(R.id.gallery_photos_list_element_image_view))
            }
        }
        // The middle photo is tapped so that the pager can be checked to open at that position, 1
        // of 3, and not at the start.
        thumbnails.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val pager = app.waitFor(what = "the photo pager") { main.findViewById<ViewPager2>(R.id.gallery_photos_swipeable_view_pager) }
        assertEquals(1, pager.currentItem)
        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2 holds its pages in the RecyclerView that is its first child; the view holder
        // at the current item is the shown page, and the wait ends once its photo view holds a
        // bitmap.
        fun shownPhoto(pager: ViewPager2) = app.waitFor(what = "photo ${pager.currentItem}") {
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            loaded(page?.findViewById(R.id.gallery_single_photo_photo_view))
        }
        shownPhoto(pager)
        // Setting currentItem moves the pager as a swipe would, here to the last of the three
        // photos.
        pager.currentItem = 2 // a swipe
        shownPhoto(pager)
        assertEquals("Summer party 2024", main.supportActionBar!!.title)

        // A rotation restores the pages, which turn back to the tapped photo and show it again.
        val rotated = app.mainController.recreate().get()
        // The recreated activity builds its views anew, so the pager is looked up again on it and
        // not reused.
        val restoredPager = app.waitFor(what = "the restored pager") { rotated.findViewById<ViewPager2>(R.id.gallery_photos_swipeable_view_pager) }
        assertEquals(1, restoredPager.currentItem)
        shownPhoto(restoredPager)
    }
}
