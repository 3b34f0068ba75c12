/*
 * Shows one tab's list of work reports. The tab is restored from saved state in onCreate, saved
 * back in onSaveInstanceState, and read in loadElements to pick which remote loader of the
 * repository manager runs on the IO dispatcher. Each loaded report becomes a list element with a
 * medium-format date, the customer as title and a tinted status icon with a content description,
 * and the list goes to succeededToLoadList. Load failures are logged and reported once the
 * fragment is created, while a deactivated user is logged out instead.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.overview

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.MainGeneralOverviewFragment
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.data.workReport.WorkReport
import ch.garrenia.zeiterfassung.data.workReport.WorkReportStatus
import ch.garrenia.zeiterfassung.databinding.GeneralOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class WorkReportOverviewListFragment: MainGeneralOverviewFragment<WorkReport>() {
    /**
     * Must be assigned before loadElements reads it, either by the creator or by the restore in
     * onCreate, otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var tab: WorkReportOverviewTabs

    private val dateFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comparing with true covers the null bundle of a first creation as well as a bundle
        // without the key.
        if(savedInstanceState?.containsKey(tabKey) == true) {
            val tab = when {
                // The typed getSerializable overload is only available from API 33
                Build.VERSION.SDK_INT >= 33 -> {
                    savedInstanceState.getSerializable(tabKey, WorkReportOverviewTabs::class.java)
                }

                else -> {
                    savedInstanceState.getSerializable(tabKey) as? WorkReportOverviewTabs
                }
            }
            // A value of another type yields null here, so any tab already assigned is kept.
            if(tab != null) {
                this.tab = tab
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return GeneralOverviewBinding.inflate(inflater, container, false).apply {
            // The binding is stored in the inherited property before the root view is returned.
            generalOverviewBinding = this
        }.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an unassigned lateinit would throw, so nothing is saved until a tab is known.
        if(::tab.isInitialized) {
            outState.putSerializable(tabKey, tab)
        }
    }

    override suspend fun loadElements() {
        // Skipped when mainActivity is null; the badge refresh is started before the list load.
        mainActivity?.updateBadgesAsync()
        val workReports = try {
            withContext(Dispatchers.IO) {
                // Every branch yields null when intranetApplication or repositoryManager is null,
                // which is handled after the try block.
                when (tab) {
                    WorkReportOverviewTabs.ASSIGNED -> intranetApplication?.repositoryManager?.loadAssignedWorkReportsRemote()
                    WorkReportOverviewTabs.ALL -> intranetApplication?.repositoryManager?.loadAllWorkReportsRemote()
                    WorkReportOverviewTabs.SUBMITTED -> intranetApplication?.repositoryManager?.loadSubmittedWorkReportsRemote()
                    WorkReportOverviewTabs.CONFIRMED -> intranetApplication?.repositoryManager?.loadConfirmedWorkReportsRemote()
                }
            }
        } catch(e: IOException) {
            failedToLoadList(R.string.work_report_overview_error_load_list, e)
            return
        } catch(e: IllegalStateException) {
            failedToLoadList(R.string.work_report_overview_error_load_list, e)
            return
        } catch (e: MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, e)
            return
        } catch (e: UserDeactivatedException) {
            // Logging is guarded so Timber is only called when a tree is planted.
            if(Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            // A deactivated user ends the load with a logout instead of a failure message.
            mainActivity?.logout()
            return
        }
        // Reached when the application or its repository manager was unavailable, since no
        // exception was thrown.
        if(workReports == null) {
            failedToLoadList(R.string.work_report_overview_error_load_list, null)
            return
        }
        val list = workReports.map {
            val dateString = dateFormatter.format(it.reportDate)
            val (icon, iconDescription) = getIconForStatus(it.status)
            // The second date is hidden, so each row shows only the report date and the customer.
            GeneralOverviewListElement(
                it,
                dateString1 = dateString,
                titleNormal = it.customer,
                dateString2Visibility = View.GONE,
                stateDrawable = icon,
                stateContentDescription = iconDescription
            )
        }
        succeededToLoadList(list)
    }

    override fun onElementClicked(element: WorkReport) {
        // Does nothing when the parent is not a WorkReportOverviewFragment.
        workReportOverviewFragment?.openReport(element.id)
    }


    private val workReportOverviewFragment: WorkReportOverviewFragment?
        get() {
        return parentFragment as? WorkReportOverviewFragment
    }

    /**
     * Logs the exception and reports the failure once the fragment is at least created.
     */
    private suspend fun failedToLoadList(messageRes: Int, exception: Exception?) {
        if(Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load work reports")
        }
        lifecycle.withCreated {
            // Calls the single-argument overload, not this method again.
            failedToLoadList(messageRes)
        }
    }

    private fun getIconForStatus(status: WorkReportStatus): Pair<Drawable?, String> {
        val iconRes: Int
        val iconTintRes: Int
        val stringRes: Int
        // Each branch must assign all three values, so a new status cannot compile without its own
        // branch. APPROVED and INVOICED share one drawable and differ only in tint and text.
        when(status) {
            WorkReportStatus.SUBMITTED -> {
                iconRes = R.drawable.outline_update_24
                iconTintRes = R.color.work_report_overview_submitted_icon_tint
                stringRes = R.string.work_report_overview_state_pending
            }

            WorkReportStatus.APPROVED -> {
                iconRes = R.drawable.outline_task_alt_24
                iconTintRes = R.color.work_report_overview_approved_icon_tint
                stringRes = R.string.work_report_overview_state_approved
            }

            WorkReportStatus.INVOICED -> {
                iconRes = R.drawable.outline_task_alt_24
                iconTintRes = R.color.work_report_overview_invoiced_icon_tint
                stringRes = R.string.work_report_overview_state_invoiced
            }

            WorkReportStatus.DELETED -> {
                iconRes = R.drawable.outline_highlight_off_24
                iconTintRes = R.color.work_report_overview_deleted_icon_tint
                stringRes = R.string.work_report_overview_state_deleted
            }
        }
        // requireContext throws if the fragment is detached while the loaded list is mapped. When
        // the drawable is null, no tint is applied and only the description is kept.
        val icon = AppCompatResources.getDrawable(requireContext(), iconRes)
        icon?.setTintList(AppCompatResources.getColorStateList(requireContext(), iconTintRes))
        val iconDescription = getString(stringRes)
        return Pair(icon, iconDescription)
    }

    companion object {
        /**
         * The same key is used for saving and for restoring the tab.
         */
        private const val tabKey = "tab"
    }
}
