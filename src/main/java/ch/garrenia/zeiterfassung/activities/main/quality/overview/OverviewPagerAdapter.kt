/*
 * Supplies the two pages of the overview pager, creating a new OpenFragment for position 0 and a
 * new ClosedFragment for position 1.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.garrenia.zeiterfassung.activities.main.quality.overview.closed.ClosedFragment
import ch.garrenia.zeiterfassung.activities.main.quality.overview.open.OpenFragment

/**
 * The FragmentStateAdapter that provides
 * the TabFragments for the ViewPager
 */
class OverviewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    /**
     * Any position other than 0 or 1 falls back to OpenFragment, matching the tab-title fallback
     * in OverviewFragment.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> OpenFragment()
            1 -> ClosedFragment()
            else -> OpenFragment()
        }

    /**
     * Fixed at 2, so the pager only ever requests positions 0 and 1.
     */
    override fun getItemCount(): Int = 2
}
