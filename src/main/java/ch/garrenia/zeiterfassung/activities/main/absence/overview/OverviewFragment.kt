/*
 * Shows the absence overview: a pager with three tabs of absences by state, a button that opens
 * the screen for creating an absence, and the user's vacation balance. onCreate takes the balance
 * from the locally stored user, then reloads the user from the remote repository in the
 * background. That reload may replace the balance, log the user out, or only log a failure. If the
 * arguments carry an absence id of zero or more, onViewCreated uses it up and navigates straight
 * to that absence instead of building the tabs.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OverviewFragment : MainActivityFragment() {

    private var binding: FragmentAbsenceOverviewBinding? = null
    private var pagerAdapter: OverviewPagerAdapter? = null
    /**
     * Null when no user data is available; updateVacationBalance then hides the balance group.
     */
    private var vacationBalance: Float? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intranetApplication = intranetApplication
        this.vacationBalance = intranetApplication?.repositoryManager?.loadUserLocal()?.vacationBalance
        // The view does not exist yet, so binding is null and this call does nothing; the call in
        // onViewCreated is the one that shows the local value.
        updateVacationBalance()
        refreshUserSilently()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAbsenceOverviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After navigating to a single absence, the pager and button are left unset for this view.
        if (checkForNotificationStart()) {
            return
        }

        binding?.let {
            setupViewPager(it.absenceOverviewViewPager, it.absenceOverviewTabLayout)
            setupFAB(it.absenceOverviewFab)
        }

        updateVacationBalance()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button that its click handler disabled, so coming back from the create
        // screen allows another tap.
        binding?.absenceOverviewFab?.isEnabled = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun checkForNotificationStart(): Boolean {
        val arguments = arguments ?: return false
        val args = OverviewFragmentArgs.fromBundle(arguments)
        val id = args.absenceId
        return if (id >= 0) {
            // Overwrites the id in the arguments bundle. If absenceId is 42, the first call
            // navigates to absence 42; when this view is created again, the id reads -1 and the
            // overview is shown instead of navigating again.
            arguments.putLong("absenceId", -1L)
            findNavController().navigate(OverviewFragmentDirections.actionOpenAbsence(id))
            true
        } else {
            false
        }
    }

    /**
     * Returns Unit when a balance was written, or null when there is no view or no balance.
     */
    fun updateVacationBalance(): Unit? = binding?.let {
        val balance = vacationBalance // local copy prevents "smart cast impossible"
        it.absenceOverviewVacationBalanceGroup.visibility = if (balance == null) View.GONE else View.VISIBLE
        if (balance != null) {
            // Going through the Float's string and BigDecimal avoids exponent notation: 12.5f
            // becomes "12.5" and 2.0E7f becomes "20000000".
            val balanceString = BigDecimal(balance.toString()).toPlainString()
            it.absenceOverviewVacationBalanceNumber.text = getString(R.string.absence_overview_vacation_balance_template, balanceString)
            Unit
        } else {
            null
        }
    }

    /**
     * Runs in lifecycleScope, so the reload is cancelled with the fragment; the network call is
     * moved to the IO dispatcher.
     */
    private fun refreshUserSilently(): Job = lifecycleScope.launch {
        val result = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadUserRemote()
            }
        } catch (e: IOException) {
            //user will still be logged in, but we may be using wrong data
            if (Timber.treeCount > 0) {
                Timber.i(e, "Failed to refresh user.")
            }
            return@launch
        } catch (e: IllegalStateException) {
            //user will still be logged in, but we may be using wrong data
            if (Timber.treeCount > 0) {
                Timber.i(e, "Failed to refresh user.")
            }
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "no permission to access user data")
            }
            // Missing permission or a deactivated user ends the session, whereas IO and state
            // errors above keep the possibly stale local data.
            mainActivity?.logout()
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            mainActivity?.logout()
            return@launch
        }
        // Also null when intranetApplication or its repositoryManager is missing.
        if (result == null) {
            if (Timber.treeCount > 0) {
                Timber.i("Failed to refresh user.")
            }
        } else {
            this@OverviewFragment.vacationBalance = result.vacationBalance
            mainActivity?.updateLoggedInVisibilities()
            mainActivity?.sendbirdUserUpdateAsync()
            // Waits until the lifecycle is at least CREATED; if the view is gone by then, binding
            // is null and nothing is drawn.
            lifecycle.withCreated {
                updateVacationBalance()
            }
        }
    }

    private fun setupFAB(fab: FloatingActionButton) {
        fab.setOnClickListener {
            if (Timber.treeCount > 0) {
                Timber.v("FAB clicked")
            }
            // Disabling the button before navigating keeps a quick second tap from navigating
            // twice.
            fab.isEnabled = false
            findNavController().navigate(OverviewFragmentDirections.actionCreateNewAbsence())
        }
    }

    private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
        pagerAdapter = OverviewPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false

        // connect TabLayout with ViewPager2
        setupTabLayout(tabLayout, viewPager)
    }

    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Labels each tab by its position; any position past 2 falls back to the pending label.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text =
                when (position) {
                    0 -> getString(R.string.absence_overview_state_pending)
                    1 -> getString(R.string.absence_overview_state_accepted)
                    2 -> getString(R.string.absence_overview_state_rejected)
                    else -> getString(R.string.absence_overview_state_pending)
                }
        }.attach()
    }
}
