/*
 * Supplies a ViewPager2 with four expense list pages, one for each status filter, in the order
 * all, filed, rejected, approved.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.child.ExpenseOverviewFragment
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.child.ExpensesOverviewTabs

class OverviewPagerAdapter(
    fragment: Fragment
) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 3 select a status; any other position falls back to ALL.
        val tab = when (position) {
            0 -> ExpensesOverviewTabs.ALL
            1 -> ExpensesOverviewTabs.FILED
            2 -> ExpensesOverviewTabs.REJECTED
            3 -> ExpensesOverviewTabs.APPROVED
            else -> ExpensesOverviewTabs.ALL
        }
        // Each call makes a new fragment and sets its tab right after construction.
        return ExpenseOverviewFragment().apply { this.tab = tab }
    }

    /**
     * This count must match the number of positions mapped in createFragment.
     */
    override fun getItemCount(): Int = 4
}
