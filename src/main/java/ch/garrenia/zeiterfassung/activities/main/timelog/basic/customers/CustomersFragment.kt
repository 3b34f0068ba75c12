/*
 * Loads the customer list for basic time logging from the remote repository once, when the
 * fragment is created, then lets the user filter it by name and pick a customer. Loading can
 * finish before or after the view exists, so the adapter is created lazily and given the
 * `customers` list by reference; loading and searching refill that list in place and then notify
 * the adapter. `completeList` keeps the full sorted result, and each search copies the matching
 * entries from it into `customers`. Picking a customer stores it in the view model shared across
 * the nav graph and navigates along one of two actions, depending on whether the customer has
 * projects.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.customers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.data.timelogBasic.Customer
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicCustomersBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.KeyboardHelper

import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class CustomersFragment : MainActivityFragment() {

    /**
     * Scoped to the timelog-basic nav graph, so the selection made here is seen by the fragments
     * that follow within that graph.
     */
    private val timelogBasicViewModel: TimelogBasicViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_basic)

    /**
     * Backs the adapter directly, so it must only be mutated in place and never reassigned, or the
     * adapter would keep showing the old instance.
     */
    private val customers = mutableListOf<Customer>()
    /**
     * Unfiltered, sorted result of the last successful load; searches always filter from this
     * list.
     */
    private val completeList = mutableListOf<Customer>()
    /**
     * Stays false until onResume and is cleared again by the first accepted press, so a quick
     * double tap cannot start two navigations.
     */
    private var customerClickable = false

    private var binding: FragmentTimelogBasicCustomersBinding? = null
    private lateinit var adapter: CustomersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every exit path of addDataToList returns normally, so the coroutine started by loadList
        // reaches the line that hides this screen, including after errors.
        mainActivity?.setLoadingScreenVisibility(true)
        loadList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTimelogBasicCustomersBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            hideKeyboardViews.add(it.timelogBasicCustomersSearchTextInputEditText)
            setupRecyclerView(it.timelogBasicCustomersRecyclerView)
            setupSearchEditText(it.timelogBasicCustomersSearchTextInputEditText)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the customer, project and entry left over from earlier passes through the flow,
        // so returning here always starts a fresh selection.
        resetViewModel()
        removeFocusFromEditText()
        customerClickable = true
    }


    override fun onDestroyView() {
        hideKeyboardViews.clear()
        // The fragment outlives its view, so the binding is dropped here and every later use goes
        // through a null check.
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CustomersFragment.context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                DividerItemDecoration(
                    this@CustomersFragment.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // The same `customers` instance is passed in, together with customerPressed as the
            // click callback taking an item position.
            adapter = CustomersAdapter(customers, ::customerPressed)
                .also { recyclerViewAdapter ->
                    this@CustomersFragment.adapter = recyclerViewAdapter
                }
        }
    }

    private fun setupSearchEditText(editText: EditText) {
        editText.apply {
            onFocusChangeListener = View.OnFocusChangeListener { view, focus ->
                if (!focus) {
                    activity?.window?.let {
                        KeyboardHelper.hideKeyboard(it, view)
                    }
                }
            }
            // Each edit re-filters the list; an empty field matches every customer, because any
            // name contains the empty string.
            doAfterTextChanged { input ->
                input?.let {
                    search(searchTerm = it.toString())
                }
            }
        }
    }

    private fun resetViewModel() {
        timelogBasicViewModel.apply {
            selectedCustomer = null
            selectedProject = null
            createEntry = null
        }
    }

    private fun removeFocusFromEditText() {
        binding?.timelogBasicCustomersSearchTextInputEditText?.clearFocus()
        // Moves focus onto the background, so the search field loses focus and its listener hides
        // the keyboard.
        binding?.timelogBasicCustomersBackground?.requestFocus()
    }

    private fun loadList() = lifecycleScope.launch {
        addDataToList()
        // If the load completes before onViewCreated, no adapter exists yet; setupRecyclerView
        // will later build one over the already filled list.
        if (this@CustomersFragment::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
        mainActivity?.setLoadingScreenVisibility(false)
    }

    private suspend fun addDataToList() {
        // A null result means the application, the repository manager or the call itself produced
        // null; that case is handled after the catches.
        val customerList = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadTimelogBasicCustomersRemote()
            }
        }
        catch (e: IOException) {
            // Each failure is logged and reported in a snackbar, and the method returns with both
            // lists untouched.
            Timber.e(e, "couldn't load customers.")
            withContext(Dispatchers.Main) {
                showErrorMessage(R.string.timelog_basic_customer_list_error_load_customers)
            }
            return
        }
        catch (e: JsonDataException) {
            Timber.e(e, "couldn't load customers.")
            withContext(Dispatchers.Main) {
                showErrorMessage(R.string.timelog_basic_customer_list_wrong_data_format_customers)
            }
            return
        }
        catch (e: MissingPermissionException) {
            Timber.e(e, "couldn't load customers.")
            withContext(Dispatchers.Main) {
                showErrorMessage(R.string.timelog_basic_customer_list_missing_permission_customers)
            }
            return
        }
        catch (e: UserDeactivatedException) {
            // A deactivated user is logged out with no snackbar and no error-level log.
            Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return
        }

        if (customerList == null) {
            Timber.e("couldn't load customers.")
            withContext(Dispatchers.Main) {
                showErrorMessage(R.string.timelog_basic_customer_list_error_load_customers)
            }
            return
        }

        // Sorting uses Customer's natural ordering, and both lists receive the same sorted
        // elements, so an empty search shows exactly the full list.
        customerList.sorted().let { list ->
            customers.clear()
            completeList.clear()
            list.forEach {
                customers.add(it)
                completeList.add(it)
            }
        }
    }

    private fun showErrorMessage(@StringRes messageID: Int) {
        // When the view is already gone, or not yet created, the message is dropped without any
        // error.
        binding?.let { bindingBeingUsed ->
            Snackbar.make(bindingBeingUsed.root, messageID, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun customerPressed(position: Int) {
        if (!customerClickable) return
        // Ignores positions that no longer exist, for instance after a search has shortened the
        // list.
        val customer = customers.getOrNull(position) ?: return
        customerClickable = false

        timelogBasicViewModel.selectedCustomer = customer

        // Chooses the destination: a customer with at least one project goes to the projects
        // action, a customer with none goes straight to the no-project action.
        val hasProjects = customer.projects.isNotEmpty()
        val action = if (hasProjects) {
            CustomersFragmentDirections.actionCustomerSelectedWithProjects()
        }
        else {
            CustomersFragmentDirections.actionCustomerSelectedNoProject()
        }

        findNavController().navigate(action)
    }

    private fun search(searchTerm: String) {
        customers.clear()
        // The match is case-insensitive and anywhere in the name: the term "ALP" keeps "Alpha
        // Tech" and drops "Beta".
        completeList.filterTo(customers) {
            it.name.contains(searchTerm, ignoreCase = true)
        }
        customers.sort()
        // The list is notified right after the refill, before any layout pass can see it.
        binding?.timelogBasicCustomersRecyclerView?.let { adapter.notifyDataSetChanged() }
    }
}
