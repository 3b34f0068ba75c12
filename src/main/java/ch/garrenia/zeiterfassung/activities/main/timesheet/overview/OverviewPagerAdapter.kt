/*
 * Supplies a four-page pager in which each page is a fresh OverviewListFragment set to one
 * timesheet tab by its position.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child.OverviewListFragment
import ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child.TimesheetTab

class OverviewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // This count must match the branches below, and it keeps requested positions within 0 to
        // 3.
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return OverviewListFragment().apply {
            // Any position outside 0 to 3 falls back to the unsubmitted tab.
            tab = when (position) {
                0 -> TimesheetTab.UNSUBMITTED
                1 -> TimesheetTab.PENDING
                2 -> TimesheetTab.REJECTED
                3 -> TimesheetTab.APPROVED
                else -> { TimesheetTab.UNSUBMITTED }
            }
        }
    }
}
