/*
 * Fetches the user's timesheets from the remote repository on an IO thread and publishes them
 * through a read-only LiveData for the tabbed pager. onCreate shows the activity's loading screen
 * and starts the first load before any view exists. The loadingInProgress flag makes
 * loadingFinished return early until that first result arrives; a failure clears the flag and
 * hides the screen and swipe spinner itself. Swipe-to-refresh reruns the same load. A status
 * passed in the fragment arguments selects its matching tab once, and submitTimesheet and openDay
 * navigate onward with dates passed as strings.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child.TimesheetTab
import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Status
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet
import ch.garrenia.zeiterfassung.databinding.FragmentTimesheetOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.moshi.JsonDataException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.io.IOException
import java.time.LocalDate

class OverviewFragment : MainActivityFragment() {
    /**
     * Starts as an empty list, and only succeededToLoadList replaces it, through postValue.
     */
    private val _timesheets = MutableLiveData(emptyList<Timesheet>())
    val timesheets : LiveData<List<Timesheet>> get() = _timesheets

    /**
     * Holds the views only between onCreateView and onDestroyView, so code outside that span
     * reaches them with safe calls.
     */
    private var binding : FragmentTimesheetOverviewBinding? = null

    private var pagerAdapter: OverviewPagerAdapter? = null
    /**
     * Only onCreate sets this to true, so a swipe refresh runs with it false and loadingFinished
     * then acts at once.
     */
    private var loadingInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // special case here, because we want to show the loading screen before loading finished
        mainActivity?.setLoadingScreenVisibility(true)
        // Set before loadElements, so the first load's result decides when the loading screen may
        // close.
        loadingInProgress = true
        loadElements()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimesheetOverviewBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            setupViewPager(it.timesheetOverviewViewPager, it.timesheetOverviewTabLayout)
            setupSwipeRefreshLayout(it.timesheetOverviewSwipeRefreshLayout)
        }

        checkForNotificationStart()
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to destroyed views.
        binding = null
        super.onDestroyView()
    }

    fun submitTimesheet(timesheet: Timesheet) {
        val timesheetEnd = timesheet.endOfTimesheetOrNull
        // If the timesheet ended yesterday, or its end is unknown, viewOnly is true; if it ends
        // today or later, viewOnly is false.
        val viewOnly = timesheetEnd == null || LocalDate.now().isAfter(timesheetEnd)
        // Uses the first day's date as the start, so an empty day list sends a null start
        // argument.
        val timesheetStart = timesheet.days.firstOrNull()?.date
        findNavController().navigate(
            OverviewFragmentDirections.actionSubmitTimesheet(
                timesheetStart?.toString(),
                viewOnly
            )
        )
    }

    fun openDay(day: Day) {
        val dayDate = day.date
        findNavController().navigate(
            OverviewFragmentDirections.actionOpenTimesheetDay(
                dayDate?.toString()
            )
        )
    }

    /**
     * Returns true only when a known status was handled; onViewCreated ignores the result.
     */
    private fun checkForNotificationStart() : Boolean {
        // navigate to selected tab
        val timesheetArgs = arguments?.run { OverviewFragmentArgs.fromBundle(this) }
        val timesheetStatus = timesheetArgs?.timesheetStatus
        if(timesheetStatus.isNullOrEmpty()) {
            // nothing to handle
            return false
        }
        // remove flag to prevent re-triggering
        arguments?.putString("timesheetStatus", null)
        // An unparseable status returns false, after the argument has already been cleared.
        val status = Status.parse(timesheetStatus) ?: return false

        var selectedPage : Int = -1
        // The index from values() is the tab's position. For example, SUBMITTED matches PENDING
        // and selects that tab's index.
        TimesheetTab.values().forEachIndexed { index, tab ->
            when(status) {
                Status.OPEN -> {
                    if(tab == TimesheetTab.UNSUBMITTED) {
                        selectedPage = index
                    }
                }
                Status.SUBMITTED -> {
                    if(tab == TimesheetTab.PENDING) {
                        selectedPage = index
                    }
                }
                Status.REJECTED -> {
                    if(tab == TimesheetTab.REJECTED) {
                        selectedPage = index
                    }
                }
                Status.APPROVED -> {
                    if(tab == TimesheetTab.APPROVED) {
                        selectedPage = index
                    }
                }
            }
        }
        binding?.timesheetOverviewViewPager?.let {
            // The page change is posted to the pager's queue instead of running inside
            // onViewCreated, and it animates with a smooth scroll.
            it.post {
                it.setCurrentItem(selectedPage, true)
            }
        }
        return true
    }

    /**
     * The coroutine is bound to the fragment's lifecycle, and only the remote call is moved to the
     * IO dispatcher.
     */
    private fun loadElements() = lifecycleScope.launch {
        try {
            val loadedTimesheets = withContext(Dispatchers.IO) {
                // This yields null when the application or repository manager is absent, and null
                // is reported as a load failure.
                intranetApplication?.repositoryManager?.loadTimesheetsRemote()
            }
            if(loadedTimesheets == null) {
                failedToLoadList(R.string.timesheet_overview_error_load_list, null)
            } else {
                succeededToLoadList(loadedTimesheets)
            }
        } catch(ex: IOException) {
            failedToLoadList(R.string.timesheet_overview_error_load_list, ex)
        } catch (ex: JsonDataException) {
            failedToLoadList(R.string.timesheet_overview_error_load_list, ex)
        } catch(ex: MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, ex)
        } catch(ex: UserDeactivatedException) {
            // The log is written only when a Timber tree is planted.
            if(Timber.treeCount > 0) {
                Timber.i(ex, "user deactivated")
            }
            // This path only logs out; it neither clears loadingInProgress nor stops the refresh
            // indicator.
            mainActivity?.logout()
        }
    }

    private suspend fun failedToLoadList(@StringRes error: Int, ex: Exception?) {
        // The flag is cleared first, so the loadingFinished call below is not skipped.
        loadingInProgress = false
        if(Timber.treeCount > 0) {
            Timber.e(ex, "couldn't load expenses")
        }
        withContext(Dispatchers.Main) {
            // The snackbar is shown only if a view exists, so a failure before onCreateView shows
            // nothing.
            binding?.root?.let { rootView ->
                Snackbar.make(rootView, error, Snackbar.LENGTH_LONG).show()
            }
            loadingFinished()
        }
    }

    private fun succeededToLoadList(loadedTimesheets: List<Timesheet>) {
        // postValue delivers to observers later on the main thread. This path does not call
        // loadingFinished itself.
        _timesheets.postValue(loadedTimesheets)
        loadingInProgress = false
    }

    fun loadingFinished() {
        if(loadingInProgress) {
            // don't finish if we're in the first loading round
            // this is the special case that's mentioned in onCreate
            return
        }

        // stop the indicator
        binding?.timesheetOverviewSwipeRefreshLayout?.let {
            it.isRefreshing = false
        }

        // stop loading screen
        mainActivity?.setLoadingScreenVisibility(false)
    }

    private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
        pagerAdapter = OverviewPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Swipe paging is turned off, so pages change through the tabs or setCurrentItem.
        viewPager.isUserInputEnabled = false

        setupTabLayout(tabLayout, viewPager)
    }

    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Each tab title is chosen by position, and any position past 3 falls back to the
        // UNSUBMITTED title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(
                when (position) {
                    0 -> TimesheetTab.UNSUBMITTED.uiName
                    1 -> TimesheetTab.PENDING.uiName
                    2 -> TimesheetTab.REJECTED.uiName
                    3 -> TimesheetTab.APPROVED.uiName
                    else -> TimesheetTab.UNSUBMITTED.uiName
                }
            )
        }.attach()
    }

    private fun setupSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            // A refresh reuses the full load, so a failure shows the snackbar and stops the
            // spinner immediately.
            loadElements()
        }
    }
}
