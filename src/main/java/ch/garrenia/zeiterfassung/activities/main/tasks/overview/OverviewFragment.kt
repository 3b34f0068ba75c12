/*
 * Shows the task overview as a three-tab ViewPager2 whose labels come from a TabLayoutMediator,
 * plus an add button that opens task creation. The view binding exists only between onCreateView
 * and onDestroyView. When the view is created, a non-negative taskId in the fragment arguments
 * sends the user straight to that task's detail, and the id is then reset to -1. A later return to
 * the screen therefore does not reopen it. The add button disables itself on click and onResume
 * turns it back on.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Task
import ch.garrenia.zeiterfassung.databinding.FragmentTaskOverviewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OverviewFragment : MainActivityFragment() {
  /**
   * Non-null only while the view exists; onDestroyView clears it so the destroyed view is not kept
   * alive.
   */
  private var binding: FragmentTaskOverviewBinding? = null
  private var pagerAdapter: OverviewPagerAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The loading screen is turned on here; nothing in this class turns it off. When
    // getMainActivity() returns null, the call is skipped.
    getMainActivity()?.setLoadingScreenVisibility(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTaskOverviewBinding.inflate(inflater, container, false)
    // binding was assigned on the line above, so !! cannot throw here.
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.apply {
      setupViewPager(taskOverviewViewPager, taskOverviewTabLayout)
      setupAddButton(taskOverviewAddButton)
    }

    // Runs after the pager is set up, so the overview is already in place beneath the detail
    // screen that this may push.
    checkForNotificationStart()
  }

  override fun onResume() {
    super.onResume()
    // Re-enables the add button that the click listener disabled before navigating to task
    // creation.
    binding?.taskOverviewAddButton?.isEnabled = true
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  fun onTaskClicked(task: Task) {
    val navController = findNavController()
    navController.navigate(OverviewFragmentDirections.actionTaskOpen(task.id))
  }

  private fun checkForNotificationStart(): Boolean {
    val args = arguments?.let { OverviewFragmentArgs.fromBundle(it) } ?: return false
    val id = args.taskId
    // The default -1 and any other negative id mean no task was requested. For taskId = 7, the
    // code continues, stores -1 and opens task 7.
    if (id < 0) return false
    // Consume the id so the task is not reopened when returning to this fragment
    arguments?.putLong("taskId", -1L)
    val navController = findNavController()
    navController.navigate(OverviewFragmentDirections.actionTaskOpen(id))
    return true
  }

  private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
    pagerAdapter = OverviewPagerAdapter(this)
    viewPager.adapter = pagerAdapter
    // Swiping is disabled, so pages change only through the tabs.
    viewPager.isUserInputEnabled = false

    setupTabLayout(tabLayout, viewPager)
  }

  private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
    // attach() fails if the ViewPager2 has no adapter yet, so setupViewPager must set it before
    // calling this. Position 0, and any position other than 1 or 2, gets the open-tasks label.
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
      tab.text = when (position) {
        1 -> getString(R.string.tasks_overview_created_tab)
        2 -> getString(R.string.tasks_overview_done_tab)
        else -> getString(R.string.tasks_overview_open_tab)
      }
    }.attach()
  }

  private fun setupAddButton(button: Button) {
    button.setOnClickListener {
      // Disabling the button before navigating means rapid repeated taps lead to only one
      // navigation.
      if (!it.isEnabled) return@setOnClickListener
      it.isEnabled = false
      val navController = findNavController()
      navController.navigate(OverviewFragmentDirections.actionTaskCreate())
    }
  }
}
