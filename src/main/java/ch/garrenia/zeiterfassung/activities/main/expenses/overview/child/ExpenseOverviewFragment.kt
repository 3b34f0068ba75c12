/*
 * Shows one tab's expenses from the parent OverviewFragment's LiveData as a RecyclerView list.
 * onExpensesUpdated filters the expenses by `tab` and turns each one into a list element with a
 * formatted date, a currency amount and a tinted status icon. It then refills `elements` in place,
 * because the adapter reads that same list. A tap reaches onElementClicked through the adapter and
 * is passed to the parent only while `elementClickable` is set; onResume sets it again. `tab` is
 * kept across recreation through the saved-state bundle.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview.child

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.expenses.overview.OverviewFragment
import ch.garrenia.zeiterfassung.data.expenses.Expense
import ch.garrenia.zeiterfassung.data.expenses.ExpenseStatus
import ch.garrenia.zeiterfassung.databinding.FragmentExpensesOverviewListBinding
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import timber.log.Timber
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

class ExpenseOverviewFragment : MainActivityFragment() {
    private var binding: FragmentExpensesOverviewListBinding? = null
    /**
     * The adapter holds this exact list instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    internal val elements: MutableList<ExpenseOverviewListElement> = arrayListOf()
    private val dateFormatter: DateTimeFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()
    /**
     * Serves as a template: onExpensesUpdated clones it for each expense, so setting a currency
     * never changes the shared instance.
     */
    private val currencyFormat: NumberFormat by lazy {
        NumberFormat.getCurrencyInstance(
            Locale.getDefault()
        )
    }

    /**
     * Stays false until onResume. The first accepted click sets it false again, which ignores
     * repeated taps until the fragment resumes.
     */
    private var elementClickable = false

    private lateinit var adapter: ExpenseOverviewListAdapter

    /**
     * Must be set before the expense observer fires, either by the creator of this fragment or
     * from saved state in onCreate. Otherwise reading it throws.
     */
    lateinit var tab: ExpensesOverviewTabs

    companion object {
        private const val tabKey = "tab"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            if (savedInstanceState.containsKey(tabKey)) {
                // From API 33 the typed getSerializable is used. Older versions cast the untyped
                // result with as?, so a value of another type leaves `tab` unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        tabKey,
                        ExpensesOverviewTabs::class.java
                    )?.let {
                        tab = it
                    }
                } else {
                    @Suppress("DEPRECATION")
                    (savedInstanceState.getSerializable(tabKey) as? ExpensesOverviewTabs)?.let {
                        tab = it
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExpensesOverviewListBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            setupRecyclerView(expensesOverviewListRecyclerView)
            // `elements` can survive a view recreation, so the no-data placeholder starts from its
            // current contents.
            expensesOverviewListNoDataLayout.root.visibility =
                if (elements.isEmpty()) View.VISIBLE else View.GONE
        }

        // The observer is bound to the view lifecycle and stops when the view is destroyed.
        // Nothing is observed if the parent is not an OverviewFragment.
        getOverviewFragment()?.expenses?.observe(
            viewLifecycleOwner
        ) { expenses ->
            onExpensesUpdated(expenses)
        }
    }

    override fun onResume() {
        super.onResume()

        elementClickable = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A lateinit property that was never assigned would throw when read, so it is saved only
        // once set.
        if (::tab.isInitialized) {
            outState.putSerializable(tabKey, tab)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun getOverviewFragment(): OverviewFragment? {
        val parent = this.parentFragment
        return if (parent is OverviewFragment) parent else null
    }

    internal fun onExpensesUpdated(expenses: List<Expense>) {
        // filter by tab
        val matchingExpenses = expenses.filter { tab.matchesStatus(it.status) }

        val newElements = matchingExpenses.map {
            // For example, a CHF expense and an EUR expense in the same list each get their own
            // currency symbol from separate clones.
            val fmt = currencyFormat.clone() as NumberFormat
            fmt.currency = Currency.getInstance(it.currency)
            // An expense without a date is shown with today's date.
            val date = it.date ?: LocalDate.now()
            // The drawable can be null, and it is tinted only when present.
            val drawable = ResourcesCompat.getDrawable(resources, it.status.drawableRes, null)
            drawable?.setTint(
                ResourcesCompat.getColor(
                    resources,
                    it.status.tintColorRes,
                    null
                )
            )
            ExpenseOverviewListElement(
                originalObject = it,
                titleNormal = it.type.displayName,
                dateString1 = dateFormatter.format(date),
                dateString2 = fmt.format(it.total),
                stateDrawable = drawable,
                stateContentDescription = getString(it.status.textRes),
                clickable = true
            )
        }

        elements.clear()
        elements.addAll(newElements)

        // Posting defers the refresh until the RecyclerView can handle it. The isInitialized check
        // avoids touching an unassigned lateinit adapter.
        binding?.expensesOverviewListRecyclerView?.post {
            if (::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        }
        // The placeholder is shown only when the filtered list is empty.
        binding?.expensesOverviewListNoDataLayout?.root?.let { root ->
            root.post {
                root.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    // region UI Control
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter hands back the tapped element, or null when the position no longer exists.
        adapter = ExpenseOverviewListAdapter(elements) {
            onElementClicked(it)
        }
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = adapter
    }

    internal fun onElementClicked(element: ExpenseOverviewListElement?) {

        // Three checks run in order: a null element, a global click lock, and a per-element flag.
        // Any one of them ends the call without notifying the parent.
        if (element == null) {
            if (Timber.treeCount > 0) {
                Timber.w("onElementClicked: element is null")
            }
            return
        }

        if (!elementClickable) {
            // we dont want to accept tap if that item was already clicked
            if (Timber.treeCount > 0) {
                Timber.v("onElementClicked: not clickable")
            }
            return
        }

        if (!element.clickable) {
            if (Timber.treeCount > 0) {
                Timber.v("onElementClicked: element is not clickable")
            }
            return
        }

        // Locks every further tap until the next onResume.
        elementClickable = false

        if (Timber.treeCount > 0) {
            Timber.d(
                "onElementClicked: titleNormal: ${element.titleNormal}, dateString1: ${element.dateString1}, dateString2: ${element.dateString2}"
            )
        }

        // Only the underlying Expense is passed up, not the display element.
        getOverviewFragment()?.onExpenseClicked(element.originalObject)
    }

    // endregion

}
