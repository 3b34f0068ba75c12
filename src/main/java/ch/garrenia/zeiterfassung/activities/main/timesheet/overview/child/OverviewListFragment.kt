/*
 * Shows one tab of the timesheet overview as a flat RecyclerView list. Timesheets come from the
 * parent overview fragment's observable, are filtered by the tab's status rule, and are flattened
 * into header, day, reason and submit rows for a shared adapter. The adapter holds the same
 * mutable elements list that onTimesheetsUpdated clears and refills, so each update ends with a
 * full notify. The tab must be set before data arrives; it is written to saved state and restored
 * on recreation. Clicks are gated by a flag set in onResume, so only one submit or day tap is
 * forwarded per resume.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timesheet.overview.OverviewFragment
import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Status
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet
import ch.garrenia.zeiterfassung.databinding.FragmentTimesheetOverviewListBinding
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider

import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

class OverviewListFragment : MainActivityFragment() {

    //region Fields
    lateinit var tab: TimesheetTab
    /**
     * Set true in onResume and cleared by the first forwarded click, which blocks repeated taps
     * until the fragment resumes again.
     */
    private var elementsClickable: Boolean = false

    private var binding: FragmentTimesheetOverviewListBinding? = null
    private var adapter: OverviewListAdapter? = null
    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    internal val elements = mutableListOf<TimesheetElements>()

    private val weekDayFormatter by UIDateFormatProvider.getCustomFormatterLazy("EE")
    private val dateFormatter by UIDateFormatProvider.getCustomFormatterLazy("dd.MM")
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved "tab" entry, tab keeps whatever was assigned before, or stays
        // uninitialized.
        if (savedInstanceState?.containsKey(tabKey) != true) {
            return
        }

        // API 33 and later use the typed getSerializable overload; older versions use the
        // deprecated untyped call with a safe cast, so a value of another type becomes null.
        val tab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSerializable(
                tabKey,
                TimesheetTab::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getSerializable(tabKey) as? TimesheetTab
        }

        // A null result leaves any previously assigned tab untouched.
        if (tab != null) {
            this.tab = tab
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimesheetOverviewListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            setupRecyclerView(timesheetOverviewListRecyclerView)
            // The empty-state layout starts from what elements already holds, which may be rows
            // kept from an earlier view of this same fragment instance.
            timesheetOverviewListNoDataLayout.root.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE
        }

        // Bound to the view lifecycle, so updates stop after onDestroyView and never reach a
        // nulled binding.
        getOverviewFragment()?.timesheets?.observe(viewLifecycleOwner) {
            onTimesheetsUpdated(it)
        }
    }

    override fun onResume() {
        super.onResume()
        elementsClickable = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::tab.isInitialized) {
            outState.putSerializable(tabKey, tab)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed views; later posted or async work uses
        // binding?. and does nothing.
        binding = null
        super.onDestroyView()
    }
    //endregion

    //region Helper methods
    private fun getOverviewFragment() = (parentFragment as? OverviewFragment)

    private fun onTimesheetsUpdated(timesheets: List<@JvmSuppressWildcards Timesheet>) {
        // Even on this error path loadingFinished is called, so the parent does not stay in its
        // loading state.
        if (!this::tab.isInitialized) {
            if (Timber.treeCount > 0) {
                Timber.d("`tab` variable is not initialized.")
            }
            binding?.root?.let { view ->
                Snackbar.make(view, R.string.timesheet_overview_error_load_list, Snackbar.LENGTH_LONG)
                    .show()
            }
            getOverviewFragment()?.loadingFinished()
            return
        }

        // Only timesheets whose status the tab accepts are kept; the rest are ignored for this
        // tab.
        val filteredTimesheets = timesheets.filter { tab.matchesStatus(it.status) }
        val timesheetList = mapTimesheets(filteredTimesheets)

        elements.clear()
        elements += timesheetList

        // Posted to the view's queue, and the whole data set is reported changed because the list
        // was fully replaced rather than edited.
        binding?.timesheetOverviewListRecyclerView?.post { adapter?.notifyDataSetChanged() }
        binding?.timesheetOverviewListNoDataLayout?.root?.let { root ->
            root.post { root.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE }
        }
        getOverviewFragment()?.loadingFinished()
    }

    private fun mapTimesheets(timesheets: List<Timesheet>): List<TimesheetElements> {
        val result = mutableListOf<TimesheetElements>()

        for (timesheet in timesheets) {
            // Open and rejected timesheets get a submit row; a rejected one is labelled as
            // resubmit.
            val showSubmit = timesheet.status == Status.OPEN || timesheet.status == Status.REJECTED

            val headerWeekNumber =
                getString(R.string.timesheet_overview_list_header_week_number, timesheet.weekNumber)
            val headerPresenceTime = getString(R.string.timesheet_overview_list_header_presence_time)
            val headerAbsenceTime = getString(R.string.timesheet_overview_list_header_absence_time)
            val headerAdditions = getString(R.string.timesheet_overview_list_header_additions)
            result += TimesheetElements.HeaderElement(
                headerWeekNumber,
                headerPresenceTime,
                headerAbsenceTime,
                headerAdditions
            )

            // Rows per timesheet follow the order header, one row per day, optional reason,
            // optional submit. For example, a rejected week with five days and a reason gives 8
            // rows.
            mapDaysTo(result, timesheet.days)

            val reason = timesheet.reason
            if (!reason.isNullOrEmpty()) {
                val reasonLabel = getString(R.string.timesheet_overview_list_reason_label)
                result += TimesheetElements.ReasonElement(reasonLabel, reason)
            }

            if (showSubmit) {
                val submitLabelRes = if (timesheet.status == Status.REJECTED) {
                    R.string.timesheet_overview_list_resubmit_label
                } else {
                    R.string.timesheet_overview_list_submit_label
                }
                val submitLabel = getString(submitLabelRes)
                result += TimesheetElements.SubmitElement(timesheet, submitLabel)
            }
        }

        return result
    }

    private fun mapDaysTo(
        destinationList: MutableList<TimesheetElements>,
        days: List<Day>
    ): List<TimesheetElements> {
        for (day in days) {
            // Seconds become fractional hours, e.g. 30600 / 3600 = 8.5, which is then formatted
            // through the string resource.
            val presenceHours = (day.presence.seconds / 3600F)
            val absenceHours = (day.absence.seconds / 3600F)
            // A day without a date gets empty weekday and date text.
            val weekday = day.date?.let { weekDayFormatter.format(it) }
            val date = day.date?.let { dateFormatter.format(it) }

            val presence = getString(R.string.timesheet_overview_list_day_hours_format, presenceHours)
            val absence = getString(R.string.timesheet_overview_list_day_hours_format, absenceHours)

            destinationList += TimesheetElements.DayElement(
                day,
                weekday ?: "",
                date ?: "",
                presence,
                absence,
                day.hasExpenses,
                day.isHoliday,
            )
        }

        // Returns the same list it appended to; the caller ignores the return value.
        return destinationList
    }
    //endregion

    //region Event handlers
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // A new adapter is made for each view, sharing elements and forwarding submit and day taps
        // back to this fragment.
        adapter = OverviewListAdapter(
            elements = elements,
            onSubmitTimesheet = this::onSubmitTimesheet,
            onDayClicked = this::onDayClicked
        )
        recyclerView.adapter = adapter
    }

    private fun onSubmitTimesheet(timesheet: Timesheet) {
        if (!elementsClickable) {
            return
        }
        // Outside an OverviewFragment the tap is dropped and the flag stays set, so later taps are
        // still accepted.
        val parent = getOverviewFragment() ?: return
        elementsClickable = false
        parent.submitTimesheet(timesheet)
    }

    private fun onDayClicked(day: Day) {
        if (!elementsClickable) {
            return
        }
        // The flag is cleared only once a parent exists to handle the day.
        val parent = getOverviewFragment() ?: return
        elementsClickable = false
        parent.openDay(day)
    }
    //endregion

    companion object {
        //region Key constants
        private const val tabKey = "tab"
        //endregion
    }
}
