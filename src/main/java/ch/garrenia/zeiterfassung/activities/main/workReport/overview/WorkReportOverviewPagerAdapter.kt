/*
 * Supplies the work report overview pager with one list fragment per tab, each told which tab it
 * shows. The showAssigned flag, fixed at construction, decides whether an ASSIGNED tab comes
 * first, so getItemCount and getTabByPosition must stay in step.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WorkReportOverviewPagerAdapter(fragment: Fragment, private val showAssigned: Boolean) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val tab = getTabByPosition(position)

        return WorkReportOverviewListFragment().apply { this.tab = tab }
    }

    override fun getItemCount(): Int {
        return if (showAssigned) {
            4
        } else {
            3
        }
    }

    /**
     * Positions past the known tabs fall back to ALL; e.g. with showAssigned false, position 0
     * gives ALL and position 2 gives CONFIRMED.
     */
    private fun getTabByPosition(position: Int): WorkReportOverviewTabs {
        return if (showAssigned) {
            when (position) {
                0 -> WorkReportOverviewTabs.ASSIGNED
                1 -> WorkReportOverviewTabs.ALL
                2 -> WorkReportOverviewTabs.SUBMITTED
                3 -> WorkReportOverviewTabs.CONFIRMED
                else -> WorkReportOverviewTabs.ALL
            }
        } else {
            when (position) {
                0 -> WorkReportOverviewTabs.ALL
                1 -> WorkReportOverviewTabs.SUBMITTED
                2 -> WorkReportOverviewTabs.CONFIRMED
                else -> WorkReportOverviewTabs.ALL
            }
        }
    }
}
