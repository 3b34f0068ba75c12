/*
 * Hosts a two-tab pager for quality reports, with OpenFragment on the first tab and ClosedFragment
 * on the second, plus a floating action button that navigates to adding a report. onCreateView
 * inflates the binding, connects the pager to the tab strip through OverviewPagerAdapter and sets
 * the button's click handling. onViewCreated then gives the shared qualityReportViewModel the
 * application's Moshi instance and repository manager, clears its customer, report and task
 * selections, and asks it to update templates. Opening an existing report goes through
 * openQualityReportClicked, which starts loading the report in the view model before navigating.
 * The button is disabled on click and re-enabled in onResume, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportOverviewBinding
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

/**
 * The OverviewFragment serves as the container for both
 * the OpenFragment and ClosedFragment.
 * It displays the OpenFragment by default
 */
class OverviewFragment : QualityReportFragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so every later access must go
     * through a safe call and gets null while no view exists.
     */
    private var binding: FragmentQualityReportOverviewBinding? = null

    /**
     * Recreated each time the view is built, because setupViewPager runs from onCreateView.
     */
    private var pagerAdapter: OverviewPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's container attaches the returned root view
        // itself.
        val localBinding = FragmentQualityReportOverviewBinding.inflate(inflater, container, false)

        val viewPager = localBinding.qualityReportOverviewViewPager
        val tabLayout = localBinding.qualityReportOverviewTabLayout
        setupViewPager(viewPager, tabLayout)

        val fab = localBinding.qualityReportOverviewFab
        setupFab(fab)
        // Stored only after the pager and button are wired, so binding is never seen half set up.
        binding = localBinding
        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mainActivity?.setActionBarVisibility(isVisible = true)
        // Either value can be null if intranetApplication is null.
        this.qualityReportViewModel.moshi = intranetApplication?.moshi
        this.qualityReportViewModel.repositoryManager = intranetApplication?.repositoryManager
        // These selections are cleared each time the overview's view is created, so a report,
        // customer or task chosen earlier does not remain selected when the overview is shown
        // again.
        this.qualityReportViewModel.selectedCustomerId.value = null
        this.qualityReportViewModel.selectedReport.value = null
        this.qualityReportViewModel.selectedReportTasks.value = null
        this.qualityReportViewModel.selectedReportTask.value = null


        this.qualityReportViewModel.updateTemplates()
    }

    override fun onResume() {
        super.onResume()
        // Hides any loading screen that a previous screen may have left visible when returning to
        // the overview.
        mainActivity?.setLoadingScreenVisibility(isVisible = false)

        // Re-enable the FAB in case it was disabled by a previous click
        binding?.qualityReportOverviewFab?.isEnabled = true
    }

    override fun onDestroyView() {
        // The binding is dropped before the view is torn down so the fragment holds no reference
        // to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    /**
     * Only the report id is taken from qualityReport. Loading is requested before navigating, so
     * the request is already issued when the report screen opens.
     */
    fun openQualityReportClicked(qualityReport: OverviewReport) {
        if (Timber.treeCount > 0) Timber.v("overview Report clicked.")
        qualityReportViewModel.loadSelectedReport(qualityReport.reportId)
        val directions = OverviewFragmentDirections.actionOpenReport()
        findNavController().navigate(directions)
    }

    private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
        pagerAdapter = OverviewPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false // Disable swiping
        setupTabLayout(tabLayout, viewPager)
    }

    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // The titles follow the adapter's page order: 0 is open and 1 is closed. Any other
        // position falls back to the open title, just as the adapter falls back to OpenFragment.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.quality_report_overview_tab_open)
                1 -> getString(R.string.quality_report_overview_tab_closed)
                else -> getString(R.string.quality_report_overview_tab_open)
            }
        }.attach()
    }

    private fun setupFab(fab: FloatingActionButton) {
        fab.setOnClickListener {
            // The first click disables the button, so further taps before navigation completes
            // return here without navigating a second time. onResume re-enables it when the
            // overview comes back.
            if (!fab.isEnabled) return@setOnClickListener
            fab.isEnabled = false

            val directions = OverviewFragmentDirections.actionAddReport()
            findNavController().navigate(directions)
        }
    }
}
