/*
 * Lists the photos of one gallery directory, whose id and title come from navigation arguments.
 * onCreate asks the nav-graph-scoped view model to load that directory once. onViewCreated builds
 * the adapter and observes the view model's state, title, photo list and token. The adapter shares
 * the fragment's photosList and reads accessToken through a lambda, so the observers update these
 * fields in place and then call notifyDataSetChanged. A click opens the single-photo screen with
 * the clicked index, and photoClickable lets only one click through until the next onResume.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.gallery.photos.PhotosViewModel
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.databinding.FragmentGalleryPhotosListBinding
import com.google.android.material.snackbar.Snackbar

class PhotosListFragment : MainActivityFragment() {
    private val navArguments: PhotosListFragmentArgs by navArgs()
    /**
     * This view model is scoped to the nav graph, so every destination of that graph gets the same
     * instance while the graph is on the back stack.
     */
    private val vm: PhotosViewModel by navGraphViewModels(R.id.main_nav_graph_gallery_photos)
    private var binding: FragmentGalleryPhotosListBinding? = null
    private var adapter: PhotosListAdapter? = null

    /**
     * The adapter holds this exact list instance, so the list must be cleared and refilled, never
     * reassigned.
     */
    private val photosList: MutableList<GalleryPhotoElement> = mutableListOf()
    /**
     * This stays empty until the view model emits a token. The adapter reads the current value
     * each time it binds a row.
     */
    private var accessToken = ""
    // Lets only the first click open a photo until the fragment is resumed again.
    private var photoClickable = false

    private val directoryId
        get() = navArguments.directoryId

    private val directoryTitle
        get() = navArguments.directoryTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.fragmentTitle.postValue(directoryTitle)
        // Loading starts here, so it runs once per fragment instance rather than each time the
        // view is recreated after returning from the back stack.
        vm.loadPhotosList(directoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryPhotosListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before the observers are registered, so their
        // notifyDataSetChanged calls reach it.
        binding?.let {
            setupRecyclerView(it.galleryPhotosListRecyclerView)
        }

        vm.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhotosViewModel.UiState.Loading -> {
                    getMainActivity()?.setLoadingScreenVisibility(true)
                }

                is PhotosViewModel.UiState.Success -> {
                    getMainActivity()?.setLoadingScreenVisibility(false)
                }

                is PhotosViewModel.UiState.UserDeactivated -> {
                    // A deactivated user is logged out instead of being shown an error.
                    getMainActivity()?.logout()
                }

                is PhotosViewModel.UiState.Error -> {
                    if (binding != null) {
                        // The Snackbar needs a view to attach to, so it is skipped when the view
                        // binding has already been cleared.
                        Snackbar.make(binding!!.root, state.message, Snackbar.LENGTH_LONG).show()
                    }
                    getMainActivity()?.setLoadingScreenVisibility(false)
                }
            }
        }

        vm.fragmentTitle.observe(viewLifecycleOwner) { title ->
            if (title == null) return@observe
            getMainActivity()?.setActionBarTitle(title)
        }

        vm.photosList.observe(viewLifecycleOwner) { photos ->
            photosList.clear()
            photosList.addAll(photos)
            // The whole list is replaced, so every row is rebound.
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }

        // distinctUntilChanged stops a repeated identical token from rebinding every row and
        // reloading all thumbnails.
        vm.accessToken.distinctUntilChanged().observe(viewLifecycleOwner) {
            accessToken = it
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clicks are enabled again here, for example after coming back from the single-photo
        // screen.
        photoClickable = true
    }

    override fun onDestroyView() {
        // The view is gone but the fragment may stay on the back stack, so the binding reference
        // is released here.
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = PhotosListAdapter(
            photosList, {
                // This returns the field's value at call time, so each bind sees the latest token
                // rather than a copy captured here.
                accessToken
            }
        ) { position ->
            // This photoClicked parameter will be a lambda that is triggered if a photo preview was clicked
            if (photoClickable) {
                // The flag is cleared before navigating, so a second quick tap is ignored and
                // cannot trigger a second navigation.
                photoClickable = false
                onPhotoClicked(position)
            }
        }

        recyclerView.adapter = adapter
    }

    private fun onPhotoClicked(index: Int) {
        // The index is the adapter position, which is also the index into photosList.
        val action = PhotosListFragmentDirections.actionGalleryOpenSinglePhoto(index)
        findNavController().navigate(action)
    }
}
