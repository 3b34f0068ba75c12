/*
 * Shows the gallery photos one per page in a swipeable pager. It shares a view model with the
 * other screens of the gallery photos navigation graph. onViewCreated first builds the adapter
 * over a local list and a lambda that returns the current access token, then observes the title,
 * the photo list and the token. A new photo list is copied into that local list in place, the
 * pages are refreshed and the pager jumps to the index from the navigation arguments. A token
 * change only refreshes the pages.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.gallery.photos.PhotosViewModel
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.databinding.FragmentGalleryPhotosSwipeableBinding

/**
 * Shows the gallery photos in a swipeable pager, starting at the selected index.
 */
class PhotosSwipeableFragment : MainActivityFragment()
{
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists, and
     * every use goes through a safe call.
     */
    private var binding: FragmentGalleryPhotosSwipeableBinding? = null

    private val navArguments: PhotosSwipeableFragmentArgs by navArgs()

    /* Read from the navigation arguments on every access. */
    private val selectedIndex: Int
        get() = navArguments.selectedIndex

    private val sharedVM: PhotosViewModel by navGraphViewModels(R.id.main_nav_graph_gallery_photos)

    private var pagerAdapter: SwipeablePagerAdapter? = null

    /**
     * The adapter holds this same list instance, so updates must clear and refill it in place
     * rather than assign a new list, followed by notifyDataSetChanged.
     */
    private val photosList = mutableListOf<GalleryPhotoElement>()

    /**
     * Stays empty until the view model delivers a token; the adapter reads it through a lambda, so
     * pages bound later get the newest value.
     */
    private var accessToken: String = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = FragmentGalleryPhotosSwipeableBinding.inflate(inflater, container, false)
        val view: View? = binding?.root
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { setupViewPager(it.galleryPhotosSwipeableViewPager) }

        /* Receives changes to the title from the sharedViewModel. */
        sharedVM.fragmentTitle.observe(viewLifecycleOwner) { fragmentTitle: String? ->
            fragmentTitle?.let {
                getMainActivity()?.setActionBarTitle(fragmentTitle)
            }
        }

        /* Receives the list of Photos from the sharedViewModel. */
        sharedVM.photosList.observe(viewLifecycleOwner) { holder: List<GalleryPhotoElement> ->
            photosList.clear()
            photosList.addAll(holder)

            /* Refresh the pages and scroll to the selected index. */
            pagerAdapter?.notifyDataSetChanged()
            // Runs on every list update, so with selectedIndex 3 a refreshed list puts the pager
            // back on page 3 even after the user swiped elsewhere.
            binding?.galleryPhotosSwipeableViewPager?.setCurrentItem(selectedIndex, false)
        }

        /* Receives the accessToken from the sharedViewModel. */
        sharedVM.accessToken.distinctUntilChanged().observe(viewLifecycleOwner) {
            accessToken = it
            // Because of distinctUntilChanged, pages are rebound only when the token value
            // actually differs, and they then pick up the new token.
            pagerAdapter?.notifyDataSetChanged()
        }
    }


    override fun onDestroyView()
    {
        binding = null
        super.onDestroyView()
    }


    private fun setupViewPager(viewPager: ViewPager2)
    {
        pagerAdapter = SwipeablePagerAdapter(this, photosList) {
            accessToken
        }
        viewPager.adapter = pagerAdapter
        viewPager.isUserInputEnabled = true

        /* Scroll to the selected Page immediately. */
        viewPager.setCurrentItem(selectedIndex, false)
    }
}
