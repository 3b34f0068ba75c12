/*
 * Feeds a ViewPager2 with one PhotoFragment per gallery photo, in list order, and builds each page
 * with a freshly read access token.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable.photo.PhotoFragment
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement

class SwipeablePagerAdapter(
    fragment: Fragment,
    private val photos: List<GalleryPhotoElement>,
    private val getAccessToken: () -> String
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        val photoFragment = PhotoFragment()
        // This is read each time a page is created, so pages built later get whatever token the
        // supplier returns at that moment.
        val accessToken = getAccessToken()
        photoFragment.setPhotoElement(photos[position],accessToken)
        return photoFragment
    }

    override fun getItemCount(): Int = photos.size
}
