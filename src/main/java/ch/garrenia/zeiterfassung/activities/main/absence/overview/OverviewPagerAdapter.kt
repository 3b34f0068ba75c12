/*
 * Feeds ViewPager2 three AbsenceOverviewFragment pages, one per tab. Each page gets its tab
 * assigned at the moment it is created.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OverviewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return AbsenceOverviewFragment().apply {
            // Any position outside 0..2 falls back to OPEN, so position 3 would show OPEN.
            tab = when (position) {
                0 -> AbsenceOverviewTabs.OPEN
                1 -> AbsenceOverviewTabs.ACCEPTED
                2 -> AbsenceOverviewTabs.REJECTED
                else -> AbsenceOverviewTabs.OPEN
            }
        }
    }

    override fun getItemCount(): Int {
        // open, accepted, rejected
        return 3
    }
}
