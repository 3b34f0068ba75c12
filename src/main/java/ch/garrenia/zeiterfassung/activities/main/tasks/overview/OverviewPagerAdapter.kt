/*
 * Supplies the three task-list pages of a pager. Each page is a new TaskOverviewFragment whose tab
 * is chosen from the page position.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.overview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.garrenia.zeiterfassung.activities.main.tasks.overview.child.TaskOverviewFragment
import ch.garrenia.zeiterfassung.activities.main.tasks.overview.child.TaskOverviewTabs

class OverviewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
  /**
   * Must stay in step with the positions handled in createFragment.
   */
  override fun getItemCount(): Int = 3

  override fun createFragment(position: Int): Fragment {
    // Positions 0, 1 and 2 map to OPEN, MINE and DONE; any other position falls back to OPEN.
    val tab = when(position) {
      0 -> TaskOverviewTabs.OPEN
      1 -> TaskOverviewTabs.MINE
      2 -> TaskOverviewTabs.DONE
      else -> TaskOverviewTabs.OPEN
    }
    val taskOverviewFragment = TaskOverviewFragment()
    taskOverviewFragment.tab = tab
    return taskOverviewFragment
  }
}
