/*
 * Shows the work report overview: a tab bar over a pager of report lists with swiping turned off,
 * plus an add button, and it navigates to the report form for new or existing reports. On creation
 * it turns on the activity's loading screen and starts a background lookup of whether the user may
 * lead work reports. onViewCreated builds the pager and tabs with whatever the lead flag holds at
 * that moment, which is false while the lookup is still running. Once the lookup succeeds, both
 * are rebuilt with the result. A failed lookup shows a snackbar, and a deactivated user is logged
 * out. A non-negative workReportId argument, as passed from a notification, skips the list and
 * opens the form once.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentWorkReportOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WorkReportOverviewFragment : MainActivityFragment() {

    /**
     * Written by the background lookup and read when tabs are built and when an existing report is
     * opened, so it also decides which form variant the user gets.
     */
    var isWorkReportLead = false

    /**
     * Non-null only between onCreateView and onDestroyView; code that runs later in the background
     * checks it, so results that arrive after the view is gone change no views.
     */
    var binding: FragmentWorkReportOverviewBinding? = null

    private var pagerAdapter: WorkReportOverviewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The loading screen is shown before the lookup starts.
        mainActivity?.setLoadingScreenVisibility(true)

        // load whether the current user can be responsible for work reports
        loadUserCanBeResponsible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val workReportOverviewBinding = FragmentWorkReportOverviewBinding.inflate(inflater, container, false)

        this.binding = workReportOverviewBinding
        
        return workReportOverviewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // open the form directly if started from a notification
        if (checkForNotificationStart()) return


        val binding = this.binding

        if (binding != null) {
            val viewPager = binding.workReportOverviewViewPager
            val tabLayout = binding.workReportOverviewTabLayout
            
            // setupViewPager
            setupViewPager(viewPager, tabLayout, isWorkReportLead)
            
            val addButton = binding.workReportOverviewAddButton

            // setup button
            setupAddButton(addButton)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enables the add button that its click listener disabled, so coming back from the form
        // allows another tap.
        binding?.workReportOverviewAddButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing keeps a reference to the destroyed view hierarchy.
        this.binding = null

        super.onDestroyView()
    }

    /**
     * Opens the form for an existing report, passing along the current lead flag.
     */
    fun openReport(id: Long) {
        gotoFormFragment(id)
    }

    /**
     * load whether the current user can be a responsible of work reports
     */
    private fun loadUserCanBeResponsible(): Job = lifecycleScope.launch(Dispatchers.Default) {
        // The remote call runs on the IO dispatcher. Each caught failure reports and ends the job
        // without touching the flag, so the pager keeps its current layout.
        val userCanBeResponsible = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadWorkReportUserCanBeResponsibleRemote()
            }
        } catch (e: IOException) {
            failedToLoadUserCanBeResponsible(R.string.work_report_overview_error_load_user_can_be_responsible, e)
            return@launch
        } catch (e: IllegalStateException) {
            failedToLoadUserCanBeResponsible(R.string.work_report_overview_error_load_user_can_be_responsible, e)
            return@launch
        } catch (e: MissingPermissionException) {
            failedToLoadUserCanBeResponsible(R.string.general_error_backend_missing_permission, e)
            return@launch
        } catch (e: UserDeactivatedException) {
            // Logs only if a Timber tree is planted; a deactivated user is logged out instead of
            // being shown an error.
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")

            mainActivity?.logout()
            return@launch
        }

        // Null arises when the application or repository manager is absent or the call itself
        // returns null, and it is handled like a failed load.
        if (userCanBeResponsible == null) {
            failedToLoadUserCanBeResponsible(R.string.work_report_overview_error_load_user_can_be_responsible, null)
            return@launch
        }

        // Set before switching to Main so that the rebuild below and any later gotoFormFragment
        // call see the loaded value.
        this@WorkReportOverviewFragment.isWorkReportLead = userCanBeResponsible

        // Views are touched only on Main; if the view was destroyed meanwhile, binding is null and
        // the rebuild is skipped.
        withContext(Dispatchers.Main) {
            binding?.run {
                val viewPager = workReportOverviewViewPager
                val tabLayout = workReportOverviewTabLayout

                // setup viewPager
                setupViewPager(viewPager, tabLayout, isWorkReportLead)
            }
        }
    }

    /**
     * Logs the failure and shows a long snackbar on the main thread; exception is null when the
     * result was simply null.
     */
    private suspend fun failedToLoadUserCanBeResponsible(messageRes: Int, exception: Exception?) {
        if (Timber.treeCount > 0)
            Timber.w(exception, "couldn't load whether the current user can be responsible.")

        withContext(Dispatchers.Main) {
            binding?.run {
                Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
            }
        }
    }


    private fun checkForNotificationStart(): Boolean {
        // Without arguments there is no notification start.
        val args = WorkReportOverviewFragmentArgs.fromBundle(arguments ?: return false)

        val workReportId = args.workReportId

        // A negative id means the fragment was not started from a notification, or the id was
        // already consumed.
        if (workReportId < 0L) return false

        // clear arguments
        arguments?.putLong("workReportId", -1L)

        // Because the id was just reset to -1, recreating this view, for example when coming back
        // from the form, shows the list instead of reopening the form.
        gotoFormFragment(workReportId)

        return true
    }

    /**
     * Called from onViewCreated and again after the lookup; each call creates a new adapter that
     * replaces the previous one.
     */
    internal fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout, isWorkReportLead: Boolean) {
        // create the adapter
        val adapter = WorkReportOverviewPagerAdapter(this, isWorkReportLead)
        this.pagerAdapter = adapter

        viewPager.adapter = adapter

        // disable swiping
        viewPager.isUserInputEnabled = false

        // setup tab layout
        setupTabLayout(tabLayout, viewPager, isWorkReportLead)
    }

    /**
     * Lead users get MODE_AUTO because their labels cover four positions, while others get
     * MODE_FIXED with three. A new TabLayoutMediator is attached on every call.
     */
    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2, isWorkReportLead: Boolean) {
        // set tab mode based on user's role
        tabLayout.tabMode = if (isWorkReportLead) {
            TabLayout.MODE_AUTO
        } else {
            TabLayout.MODE_FIXED
        }

        // set up TabLayoutMediator to handle synchronization
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (isWorkReportLead) {
                // Lead order is assigned, all, submitted, confirmed; for example, position 1 is
                // "all", and any position past 3 also falls back to "all".
                when (position) {
                    0 -> getString(R.string.work_report_overview_tab_assigned)
                    1 -> getString(R.string.work_report_overview_tab_all)
                    2 -> getString(R.string.work_report_overview_tab_submitted)
                    3 -> getString(R.string.work_report_overview_tab_confirmed)
                    else -> getString(R.string.work_report_overview_tab_all)
                }
            } else {
                // Without the assigned tab, every label moves up one place, so position 1 is
                // "submitted" here rather than "all".
                when (position) {
                    0 -> getString(R.string.work_report_overview_tab_all)
                    1 -> getString(R.string.work_report_overview_tab_submitted)
                    2 -> getString(R.string.work_report_overview_tab_confirmed)
                    else -> getString(R.string.work_report_overview_tab_all)
                }
            }
        }.attach()
    }

    private fun setupAddButton(button: Button) {
        // setup add button
        button.setOnClickListener {
            // Disabling on the first tap ignores quick repeat taps that would navigate twice;
            // onResume turns the button back on.
            if (!it.isEnabled) return@setOnClickListener
            it.isEnabled = false

            gotoFormFragment()
        }
    }

    private fun gotoFormFragment(id: Long = -1L) {
        // -1 marks a new report. The create action takes no arguments, while the open action
        // passes the id and the lead flag.
        val action = if (id == -1L) {
            WorkReportOverviewFragmentDirections.actionCreateWorkReport()
        } else {
            WorkReportOverviewFragmentDirections.actionOpenWorkReport(id, isWorkReportLead)
        }

        findNavController().navigate(action)
    }
}
