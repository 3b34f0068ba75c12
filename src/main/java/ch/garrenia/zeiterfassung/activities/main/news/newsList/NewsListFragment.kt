/*
 * Shows a filterable list of news items inside the news navigation graph. On view creation it
 * first checks whether a news id came in through the arguments, and if so forwards straight to the
 * detail destination. Otherwise it loads the categories on the IO dispatcher and builds one
 * unapplied Filter per category. It then loads the news for the applied categories into
 * newsElementList, which the RecyclerView adapter displays. The menu's filter item opens a dialog
 * that edits copies of the filters and reloads the list on confirm. Tapping a row marks it read,
 * stores its id in the shared NewsViewModel and navigates to the detail view.
 */
package ch.garrenia.zeiterfassung.activities.main.news.newsList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.news.Filter
import ch.garrenia.zeiterfassung.activities.main.news.NewsViewModel
import ch.garrenia.zeiterfassung.data.News
import ch.garrenia.zeiterfassung.databinding.FragmentNewsListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider

import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class NewsListFragment : MainActivityFragment() {

    /**
     * Assigned in onCreateMenu and used by the dialog's positive button to swap the icon; the
     * dialog is only reachable through this item, so it is set by then.
     */
    internal lateinit var newsFilterItem: MenuItem

    /**
     * Nulled in onDestroyView; every asynchronous callback goes through binding?.let, so results
     * arriving after the view is gone show no snackbar.
     */
    internal var binding: FragmentNewsListBinding? = null

    /**
     * The adapter holds this same list instance, so it is only mutated in place (clear and add)
     * and never reassigned.
     */
    internal val newsElementList = mutableListOf<NewsElement>()
    internal lateinit var adapter: NewsListAdapter

    /**
     * Set true in onResume and false on the first accepted tap, so double taps cannot trigger two
     * navigations before the fragment resumes again.
     */
    internal var newsClickable = false

    /**
     * Scoped to the news graph; reading it when the current destination is outside that graph
     * throws IllegalArgumentException, which checkForNotificationStart catches.
     */
    private val newsViewModel: NewsViewModel by navGraphViewModels(R.id.main_nav_graph_news)

    private val dateFormat by UIDateFormatProvider.getLongDateFormatLazy()

    /**
     * One entry per loaded category, in the same order as the dialog rows.
     */
    internal val filters = mutableListOf<Filter>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentNewsListBinding.inflate(inflater, container, false)

        val recyclerView = binding.newsListRecyclerView

        setupRecyclerView(recyclerView)

        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check if started from push notification
        if (checkForNotificationStart()) return

        // Reached only when no forwarding happened; loading and menu setup are skipped while
        // leaving for another destination.
        mainActivity?.setActionBarVisibility(true)

        mainActivity?.setLoadingScreenVisibility(true)

        loadCategories()

        setupMenu()
    }

    override fun onResume() {
        super.onResume()

        // Re-enables row taps, for example after returning from the detail view.
        newsClickable = true
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }


    internal fun openAlertDialog() {
        // Working copies let the neutral button discard changes; filters is replaced only on the
        // positive button.
        val tempFilters = filters.map { it.copy() }

        val context = requireContext()

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.news_overview_filter_alert_title)

        val labels = tempFilters.map { it.category.name }
        val labelsArray = labels.toTypedArray()

        val checked = tempFilters.map { it.isApplied }
        // Both arrays keep the order of tempFilters, so the listener's which index addresses the
        // same filter.
        val checkedArray = checked.toBooleanArray()

        builder.setMultiChoiceItems(labelsArray, checkedArray) { _, which, isChecked ->
            tempFilters[which].isApplied = isChecked
        }

        builder.setPositiveButton(R.string.news_overview_filter_alert_positive_button) { _, _ ->
            filters.clear()
            filters.addAll(tempFilters)

            // With three filters of which only one is checked, any returns true and the applied
            // icon is shown.
            val newIconResId = if (filters.any { it.isApplied })
                R.drawable.filter_applied
            else
                R.drawable.filter

            newsFilterItem.icon = AppCompatResources.getDrawable(requireContext(), newIconResId)

            mainActivity?.setLoadingScreenVisibility(true)

            loadList()
        }

        builder.setNeutralButton(R.string.general_alert_negative_button) { _, _ -> }

        builder.show()
    }

    /**
     * Returns true when the caller must stop setting up the list, either because the graph was
     * left or because it is forwarding to the detail view.
     */
    private fun checkForNotificationStart(): Boolean {
        val currentDestination = findNavController().currentDestination
        if (currentDestination?.parent?.id != R.id.main_nav_graph_news) {
            // not in newsGraph anymore
            if (Timber.treeCount > 0) Timber.d("no longer in newsGraph.")
            return true
        }
        val viewModel = try {
            newsViewModel
        } catch (e: IllegalArgumentException) {
            // not in newsGraph anymore
            if (Timber.treeCount > 0)
                Timber.w(e, "navigated away from newsGraph after previous check.")
            return true
        }

        // isNotificationStart stays true after a forward, so coming back to the list skips this
        // block and falls through to the reset below.
        if (!viewModel.isNotificationStart) {
            val arguments = arguments

            if (arguments != null) {
                val newsFragmentArgs = NewsListFragmentArgs.fromBundle(arguments)
                val newsId = newsFragmentArgs.newsId
                if (newsId >= 0) {
                    viewModel.isNotificationStart = true
                    viewModel.selectedNewsId.postValue(newsId)
                    // Clearing the argument stops a recreated fragment from forwarding again.
                    // Example: newsId 42 is posted, the argument becomes -1 and the detail opens;
                    // on return, the flag skips this block.
                    arguments.putLong("newsId", -1)

                    val directions = NewsListFragmentDirections.actionOpenNews()
                    findNavController().navigate(directions)
                    return true
                }
            }
        }

        // Any normal entry clears the selection left from an earlier forward or tap.
        viewModel.isNotificationStart = false
        viewModel.selectedNewsId.postValue(null)
        return false
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // getOrNull guards against a position that is no longer in the list after a reload.
        val adapter = NewsListAdapter(newsElementList) { pos ->
            val newsElement = newsElementList.getOrNull(pos)

            if (newsClickable && newsElement != null) {
                newsClickable = false
                // Marks the item read locally and redraws the row before navigating, so the
                // indicator is already hidden on return.
                newsElement.news.isRead = true
                newsElement.unreadIndicatorVisibility = View.GONE

                this@NewsListFragment.adapter.notifyItemChanged(pos)

                newsPressed(newsElement.news)
            }
        }

        this.adapter = adapter

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }


    /**
     * Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. Each load
     * error hides the loading screen and shows a snackbar, while a deactivated user is logged out
     * instead.
     */
    private fun loadCategories() = viewLifecycleOwner.lifecycleScope.launch {
        val categories = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadNewsCategoriesRemote()
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news categories.")
            mainActivity?.setLoadingScreenVisibility(false)
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_categories), Snackbar.LENGTH_LONG).show()
                }
            }
            return@launch
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news categories.")
            mainActivity?.setLoadingScreenVisibility(false)
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_categories), Snackbar.LENGTH_LONG).show()
                }
            }
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news categories.")
            mainActivity?.setLoadingScreenVisibility(false)
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.general_error_backend_missing_permission), Snackbar.LENGTH_LONG).show()
                }
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return@launch
        }

        // Null also results when intranetApplication or repositoryManager is null, because the
        // safe calls short-circuit.
        if (categories == null) {
            if (Timber.treeCount > 0) Timber.e("couldn't load news categories.")
            mainActivity?.setLoadingScreenVisibility(false)
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_categories), Snackbar.LENGTH_LONG).show()
                }
            }
            return@launch
        }

        // Every category starts unapplied, so a reload of the categories resets any earlier
        // selection.
        filters.clear()
        categories.forEach { category ->
            filters.add(Filter(category, false))
        }

        lifecycle.withCreated {
            loadList()
        }
    }

    /**
     * The loading screen is hidden even when addDataToList failed, because that function returns
     * normally after showing its snackbar. The old items then stay and decide whether the empty
     * layout shows.
     */
    internal fun loadList() = viewLifecycleOwner.lifecycleScope.launch {
        // The badges are updated before the list is refreshed.
        mainActivity?.updateBadgesAsync()

        addDataToList()

        lifecycle.withCreated {
            // The check guards the case where onCreateView has not yet created the adapter.
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()

            mainActivity?.setLoadingScreenVisibility(false)

            binding?.newsListNoDataLayout?.root?.visibility = if (newsElementList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    internal suspend fun addDataToList() {
        // When no filter is applied, an empty list is passed to loadNewsRemote as it is.
        val selectedCategories = filters.filter { it.isApplied }.map { it.category }

        val news = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadNewsRemote(selectedCategories)
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_news), Snackbar.LENGTH_LONG).show()
                }
            }
            return
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_news), Snackbar.LENGTH_LONG).show()
                }
            }
            return
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load news.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.general_error_backend_missing_permission), Snackbar.LENGTH_LONG).show()
                }
            }
            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return
        }

        if (news == null) {
            if (Timber.treeCount > 0) Timber.e("couldn't load news.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.news_overview_error_load_news), Snackbar.LENGTH_LONG).show()
                }
            }
            return
        }

        // The list is cleared only after a successful load, so errors keep the previous entries on
        // screen.
        newsElementList.clear()
        news.forEach { newsItem ->
            val showImageView = newsItem.thumbnailUrl != null
            val imageViewVisibility = if (showImageView) View.VISIBLE else View.GONE
            val imageUrl = newsItem.thumbnailUrl

            val dateText = dateFormat.format(newsItem.date)

            val titleText = newsItem.title

            val categoryText = newsItem.category ?: ""

            val showTextView = !newsItem.category.isNullOrEmpty()
            // INVISIBLE keeps the category view's space in the row, unlike GONE.
            val textViewVisibility = if (showTextView) View.VISIBLE else View.INVISIBLE

            val showUnreadIndicator = newsItem.isRead
            // The indicator is VISIBLE only for news that isn't read.
            val unreadIndicatorVisibility = if (showUnreadIndicator) View.GONE else View.VISIBLE

            val contentPreview = newsItem.leadText

            newsElementList.add(NewsElement(newsItem, imageUrl, imageViewVisibility, dateText, titleText, categoryText, textViewVisibility, unreadIndicatorVisibility, contentPreview))
        }
    }

    private fun setupMenu() {
        // Bound to viewLifecycleOwner with state RESUMED, so the menu is present only while the
        // view is resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.news_filter, menu)

                newsFilterItem = menu.findItem(R.id.news_filter)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.news_filter -> {
                        openAlertDialog()

                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Uses postValue, so the id is set asynchronously. The detail destination reads it from the
     * same graph-scoped view model.
     */
    internal fun newsPressed(news: News) {
        newsViewModel.selectedNewsId.postValue(news.id)

        val directions = NewsListFragmentDirections.actionOpenNews()
        findNavController().navigate(directions)
    }
}
