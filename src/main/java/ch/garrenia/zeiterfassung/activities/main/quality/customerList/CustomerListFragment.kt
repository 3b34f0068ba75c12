/*
 * Shows a searchable list of customers for a quality report, and on a tap stores the customer's id
 * in the shared quality-report view model and navigates to the checklists. After the view is
 * created, loadList observes the view model's customers, and showData copies them into
 * completeList and reapplies the current search term. search refills customerList, which is the
 * list instance the adapter holds, with the customers whose name contains the term, ignoring case,
 * and then notifies the adapter. The text watcher reruns search on each edit, and the
 * customerClickable flag, set in onResume and cleared by the first tap, lets each visit navigate
 * only once.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.customerList

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportCustomerListBinding
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer

class CustomerListFragment : QualityReportFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may arrive later
     * reach the views through safe calls.
     */
    private var binding: FragmentQualityReportCustomerListBinding? = null
    /**
     * Created in setupRecyclerView during onCreateView; search and showData use it, so they must
     * not run before then.
     */
    private lateinit var adapter: CustomerListAdapter
    /**
     * The adapter keeps this exact instance, so filtering clears and refills it in place rather
     * than assigning a new list.
     */
    private val customerList = mutableListOf<Customer>()
    /**
     * Holds every customer from the latest load; search always filters from here, never from
     * customerList.
     */
    private val completeList = mutableListOf<Customer>()
    /**
     * Guards against double taps: a first tap sets it false and onResume sets it true again.
     */
    private var customerClickable: Boolean = false;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQualityReportCustomerListBinding.inflate(inflater, container, false)
        // Setting up the adapter first matters because the search field's watcher calls search,
        // which uses the adapter.
        setupRecyclerView(binding!!.qualityReportCustomerListRecyclerView)
        setupSearchEditText(binding!!.qualityReportCustomerListSearchTextInputEditText)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showData hides the loading screen again; if no non-null list ever arrives it stays
        // visible.
        getMainActivity()?.setLoadingScreenVisibility(true)
        loadList()
    }

    override fun onResume() {
        super.onResume()
        // Clears any earlier selection when the user comes back to this list.
        getQualityReportViewModel().selectedCustomerId.value = null
        removeFocusFromEditText()
        customerClickable = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = CustomerListAdapter(customerList, object : CustomerClickListener {
            override fun customerClicked(customer: Customer) {
                if (customerClickable) {
                    customerClickable = false;
                    customerPressed(customer)
                }
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }

    private fun setupSearchEditText(searchEditText: EditText) {
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboardFrom(requireContext(), searchEditText)
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    search(p0.toString())
                }
            }
        })
    }

    private fun loadList() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed; if
        // loadCustomers returns null, nothing is observed.
        getQualityReportViewModel().loadCustomers()?.observe(viewLifecycleOwner, { list ->
            if (list == null) {
                return@observe
            }
            showData(list)
        })
    }

    private fun showData(customers: List<Customer>) {
        completeList.clear()
        completeList.addAll(customers)
        binding?.qualityReportCustomerListRecyclerView?.post {
            adapter.notifyDataSetChanged()
        }
        getMainActivity()?.setLoadingScreenVisibility(false)
        binding?.qualityReportCustomerListNoDataLayout?.root?.let { root ->
            root.post {
                // Decided by the full loaded list, not the filtered one, so a search with no
                // matches shows an empty list rather than this layout.
                root.visibility = if (customers.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Reapplies the term already typed, so a reload keeps the filter; an empty term keeps
        // every customer because contains("") is true, and "mü" would keep "Müller".
        search(binding?.qualityReportCustomerListSearchTextInputEditText?.text?.toString() ?: "")
    }

    private fun removeFocusFromEditText() {
        binding?.qualityReportCustomerListSearchTextInputEditText?.clearFocus()
        binding?.qualityReportCustomerListBackground?.requestFocus()
    }

    private fun customerPressed(customer: Customer) {
        // postValue hands the value to the main thread later, so it is set after navigate has been
        // called.
        getQualityReportViewModel().selectedCustomerId.postValue(customer.id)
        val action = CustomerListFragmentDirections.actionGotoChecklists()
        findNavController().navigate(action)
    }

    private fun search(searchTerm: String) {
        customerList.clear()
        for (customer in completeList) {
            if (customer.name.contains(searchTerm, true)) {
                customerList.add(customer)
            }
        }
        binding?.qualityReportCustomerListRecyclerView?.let {
            adapter.notifyDataSetChanged()
        }
    }

    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
