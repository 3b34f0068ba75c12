/*
 * Shows the user's expenses in a tabbed pager and loads them from the remote repository when the
 * fragment is created and on each pull-to-refresh. Each load runs in lifecycleScope: the list is
 * fetched on the IO dispatcher, every expense type gets a localized display name, and the list is
 * published through the read-only expenses LiveData. A failed load shows a snackbar instead. On
 * success or a handled load failure, loadingFinished stops the refresh spinner and hides the
 * activity's loading screen. The binding exists only between onCreateView and onDestroyView, so
 * later uses check it for null.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.child.ExpensesOverviewTabs
import ch.garrenia.zeiterfassung.data.expenses.Expense
import ch.garrenia.zeiterfassung.databinding.FragmentExpensesOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.ExpenseTypeMapper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OverviewFragment : MainActivityFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: FragmentExpensesOverviewBinding? = null
    private var pagerAdapter: OverviewPagerAdapter? = null

    /**
     * Starts as an empty list, so observers get a non-null value before the first load completes.
     */
    private val _expenses = MutableLiveData<List<Expense>>(listOf())
    val expenses: LiveData<List<Expense>>
        get() = _expenses

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown before the first fetch and hidden by loadingFinished; the deactivated-user path
        // calls logout instead and does not call loadingFinished.
        mainActivity?.setLoadingScreenVisibility(true)
        // Starts before any view exists, so a result can arrive while binding is still null;
        // failedToLoadList checks for that case.
        loadElements()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExpensesOverviewBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (binding != null) {
            setupViewPager(
                binding!!.expensesOverviewViewPager,
                binding!!.expensesOverviewTabLayout
            )
            setupSwipeRefreshLayout(binding!!.expensesOverviewSwipeRefreshLayout)
            setupAddButton(binding!!.expensesOverviewAddButton)
        }

        // Runs after the pager and buttons are wired, so leaving for the open destination happens
        // from a fully built screen.
        checkForNotificationStart()
    }

    override fun onResume() {
        super.onResume()

        // The add button disables itself when clicked, and this re-enables it when the user comes
        // back to this screen.
        binding?.expensesOverviewAddButton?.isEnabled = true
    }

    /**
     * Returns true only when it navigated. For example, expenseId 42 opens expense 42 and then
     * stores -1, so a later call returns false.
     */
    private fun checkForNotificationStart(): Boolean {
        // Without an arguments bundle there is no requested expense to open.
        arguments ?: return false

        val arguments = OverviewFragmentArgs.fromBundle(requireArguments())
        val expenseId = arguments.expenseId

        if (expenseId < 0) {
            return false
        }

        // Clear the id so the expense is not opened again when returning here
        requireArguments().putLong("expenseId", -1L)
        findNavController().navigate(OverviewFragmentDirections.actionExpenseOpen(expenseId))

        return true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Each call launches a separate job, so a refresh during a running load starts a second fetch.
     * The launched Job is returned.
     */
    private fun loadElements(): Job = lifecycleScope.launch {
        try {
            val list = withContext(Dispatchers.IO) {
                // The result is null when the application or its repositoryManager is missing or
                // the call itself returns null. That case is handled as a load failure below.
                return@withContext intranetApplication?.repositoryManager?.loadExpensesRemote()
            }

            if (list == null) {
                failedToLoadList(R.string.expenses_overview_error_load_list, null)
                return@launch
            }

            for (expense in list) {
                expense.type.displayName =
                    ExpenseTypeMapper.mapExpenseTypeName(context, expense.type.name)
            }

            succeededToLoadList(list)
        } catch (e: IOException) {
            failedToLoadList(R.string.expenses_overview_error_load_list, e)
        } catch (e: JsonDataException) {
            failedToLoadList(R.string.expenses_overview_error_load_list, e)
        } catch (e: MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, e)
        } catch (e: UserDeactivatedException) {
            Timber.i(e, "user deactivated")
            mainActivity?.logout()
        }
    }

    /**
     * The exception is null for the null-list case, so only the message is logged.
     */
    private suspend fun failedToLoadList(messageRes: Int, exception: Exception?) {
        Timber.e(exception, "couldn't load expenses")

        withContext(Dispatchers.Main) {
            if (binding != null) {
                val snackbar = Snackbar.make(binding!!.root, messageRes, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
            loadingFinished()
        }
    }

    private suspend fun succeededToLoadList(list: List<Expense>) {
        // postValue delivers the list asynchronously to the main thread.
        _expenses.postValue(list)

        withContext(Dispatchers.Main) {
            loadingFinished()
        }
    }

    private fun loadingFinished() {
        binding?.expensesOverviewSwipeRefreshLayout?.isRefreshing = false
        mainActivity?.setLoadingScreenVisibility(false)
    }

    private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
        pagerAdapter = OverviewPagerAdapter(this@OverviewFragment)
        viewPager.adapter = pagerAdapter
        // Swiping between pages is turned off, so the page changes only when a tab is selected.
        viewPager.isUserInputEnabled = false

        setupTabLayout(tabLayout, viewPager)
    }

    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Positions 0 to 3 get the labels ALL, FILED, REJECTED and APPROVED. Any other position is
        // labelled ALL.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(ExpensesOverviewTabs.ALL.uiName)
                1 -> getString(ExpensesOverviewTabs.FILED.uiName)
                2 -> getString(ExpensesOverviewTabs.REJECTED.uiName)
                3 -> getString(ExpensesOverviewTabs.APPROVED.uiName)
                else -> getString(ExpensesOverviewTabs.ALL.uiName)
            }
        }.attach()
    }

    private fun setupSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            loadElements()
        }
    }

    private fun setupAddButton(button: Button) {
        button.setOnClickListener {
            // Ignores clicks that arrive after the button has been disabled but before navigation
            // takes effect.
            if (!it.isEnabled) {
                return@setOnClickListener
            }

            it.isEnabled = false
            findNavController().navigate(OverviewFragmentDirections.actionExpenseCreate())
        }
    }

    /**
     * Opens the same destination as a launch-argument expense, using the clicked expense's id.
     */
    fun onExpenseClicked(expense: Expense) {
        findNavController().navigate(
            OverviewFragmentDirections.actionExpenseOpen(
                expense.id
            )
        )
    }
}
