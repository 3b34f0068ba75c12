/*
 * Shows one level of a gallery directory tree as a list. onCreate starts loading the directory's
 * elements from the repository into currentList; once the fragment is at least created, it
 * refreshes the adapter, hides the loading screen and shows or hides the empty-state layout. The
 * adapter wraps currentList itself, so loading must replace the list's contents before
 * notifyDataSetChanged runs. Taps pass through a one-shot clickable flag that onResume re-arms,
 * then open either a nested directory list or the photo view. Load errors appear as snack bars,
 * and a deactivated user is logged out.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.directoryList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.gallery.GalleryDirectoryElement
import ch.garrenia.zeiterfassung.databinding.FragmentGalleryDirectoryListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ch.garrenia.zeiterfassung.repository.loadGalleryDirectoryRemote
import timber.log.Timber
import java.io.IOException

class DirectoryListFragment : MainActivityFragment() {

    /**
     * current binding.
     */
    internal var binding: FragmentGalleryDirectoryListBinding? = null

    /**
     * recycler view adapter.
     */
    lateinit var adapter: DirectoryListAdapter

    /**
     * current list.
     */
    internal val currentList: MutableList<GalleryDirectoryElement> = mutableListOf()

    /**
     * current directory-ID.
     * equals null if the argument is -1.
     */
    private val directoryId: Long?
        get() = navArguments.directoryId.let { if (it != -1L) it else null }

    /**
     * current directory title.
     */
    private val directoryTitle: String?
        get() = navArguments.directoryTitle

    /**
     * navigation arguments.
     */
    private val navArguments by navArgs<DirectoryListFragmentArgs>()

    /**
     * are all elements clickable.
     * prevent double navigation.
     */
    private var elementsClickable = false


    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here, before any view exists, so results can arrive before or after
        // onCreateView; every UI step in loadDirectory goes through binding? for that reason.
        mainActivity?.setLoadingScreenVisibility(true)

        // request data
        loadDirectory(directoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored so the load coroutine can reach views later; it is nulled again in
        // onDestroyView.
        return FragmentGalleryDirectoryListBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is only created here, after the view exists, while currentList may already
        // hold loaded elements.
        binding?.let {
            // setup recycler view
            setupRecyclerView(it.galleryDirectoryListRecyclerView)
        }

        // set action bar
        mainActivity?.setActionBarVisibility(true)
        // The title is only set when the navigation argument carries one.
        directoryTitle?.let { mainActivity?.setActionBarTitle(it) }
    }

    override fun onResume() {
        // A tap clears this flag before navigating, so coming back to this screen makes the list
        // tappable again.
        super.onResume()
        // enable clicks
        elementsClickable = true
    }

    override fun onDestroyView() {
        // clear binding
        binding = null
        // With binding null, a load that finishes while the view is gone skips the recycler
        // refresh, the empty-state toggle and snack bars.
        super.onDestroyView()
    }

    // endregion

    // region setup views

    /**
     * setup recycler view adapter.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {

        // set adapter
        adapter = DirectoryListAdapter(currentList) {
            // check for clickable
            if (elementsClickable) {
                // disable further clicks
                elementsClickable = false
                // notify
                directoryPressed(it)
            }
        }
        // currentList is handed to the adapter as the same object, so clear and addAll in
        // loadAsync show up after notifyDataSetChanged.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }

    // endregion

    // region load content

    /**
     * load directory content asynchronously.
     */
    private fun loadDirectory(
        directoryId: Long?,
    ): Job = lifecycleScope.launch {

        // load content
        loadAsync(directoryId)

        // show content
        val showLoadedContent: () -> Unit = {
            binding?.galleryDirectoryListRecyclerView?.post {
                // The refresh is posted to the RecyclerView's queue rather than run inline.
                adapter.notifyDataSetChanged()
            }
            mainActivity?.setLoadingScreenVisibility(false)
            binding?.let { it.galleryDirectoryNoDataLayout.root.visibility = if (currentList.isNotEmpty()) View.GONE else View.VISIBLE }
        }

        // move to 'main-thread'
        if (!Dispatchers.Main.immediate.isDispatchNeeded(coroutineContext) && lifecycle.currentState == Lifecycle.State.DESTROYED)
            // Already on the main thread but the lifecycle is destroyed: the coroutine aborts
            // instead of touching views.
            throw LifecycleDestroyedException()
        // Already on the main thread and at least CREATED, so the content is shown at once with no
        // suspension.
        if (!Dispatchers.Main.immediate.isDispatchNeeded(coroutineContext) && lifecycle.currentState >= Lifecycle.State.CREATED) {
            showLoadedContent()
            return@launch
        }

        // Otherwise withCreated suspends until the lifecycle reaches CREATED and then runs the
        // block, throwing LifecycleDestroyedException if the lifecycle is destroyed first.
        lifecycle.withCreated {
            showLoadedContent()
        }
    }

    /**
     * async load directory elements into the current list.
     * show errors on snack bar.
     */
    private suspend fun loadAsync(
        directoryId: Long?,
    ) {
        // load data asynchronously
        var list: List<GalleryDirectoryElement>?
        try {

            // load element list from repository
            list = withContext(Dispatchers.IO) {
                // If intranetApplication or repositoryManager is null, the chain yields null,
                // which the null check below treats as a load error.
                intranetApplication
                    ?.repositoryManager
                    ?.loadGalleryDirectoryRemote(directoryId)
            }

        }
        catch (e: IOException) {

            // display error on snack bar
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load directory.")
            binding?.let {
                // binding is captured before switching to the main dispatcher, so the snack bar
                // attaches to the root that existed when the error was caught.
                withContext(Dispatchers.Main) {
                    Snackbar.make(it.root, R.string.gallery_directory_error_load_elements, Snackbar.LENGTH_LONG).show()
                }
            }

            return
        }
        catch (e: IllegalStateException) {

            // display error on snack bar
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load directory.")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(it.root, R.string.gallery_directory_error_load_elements, Snackbar.LENGTH_LONG).show()
                }
            }

            return
        }
        catch (e: MissingPermissionException) {

            // display error on snack bar
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load directory.")
            binding?.let {
                withContext(Dispatchers.Main) {
                    // A missing backend permission gets its own message instead of the generic
                    // load error.
                    Snackbar.make(it.root, R.string.general_error_backend_missing_permission, Snackbar.LENGTH_LONG).show()
                }
            }

            return
        }
        catch (e: UserDeactivatedException) {

            // user is deactivated. logout user to prevent other call.
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            // No snack bar is shown here; after returning, loadDirectory still hides the loading
            // screen and shows the empty state if currentList is empty.
            mainActivity?.logout()

            return
        }


        // check for error
        if (list == null) {
            // currentList is left unchanged here, as in every error branch, so the adapter keeps
            // whatever it showed before.
            if (Timber.treeCount > 0) Timber.e("couldn't load directory.")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(it.root, R.string.gallery_directory_error_load_elements, Snackbar.LENGTH_LONG).show()
                }
            }

            return
        }

        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // exact list object.
        currentList.clear()
        currentList.addAll(list)
        return
    }

    // endregion

    // region user interactions

    private fun directoryPressed(directory: GalleryDirectoryElement)
    {
        // open content
        val direction = if (directory.hasChildDirectories) {
            // A directory with subdirectories opens another directory list, passing its id and
            // title as the new fragment's arguments.
            DirectoryListFragmentDirections.actionGalleryOpenDirectory(directory.id, directory.title)
        } else {
            // A directory without subdirectories opens the photo view for its id.
            DirectoryListFragmentDirections.actionGalleryOpenPhotos(directory.id, directory.title)
        }
        findNavController().navigate(direction)
    }

    // endregion
}
