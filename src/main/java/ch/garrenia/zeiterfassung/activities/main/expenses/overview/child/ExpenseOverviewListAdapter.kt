/*
 * Binds a RecyclerView to a list of ExpenseOverviewListElement that the caller shares and mutates,
 * using one row layout for every position. Click positions are mapped with getOrNull, so a stale
 * position yields null instead of throwing.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview.child

import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter
import ch.garrenia.zeiterfassung.R

class ExpenseOverviewListAdapter(
    private val listElements: List<ExpenseOverviewListElement>,
    onElementClicked: (element: ExpenseOverviewListElement?) -> Unit
) :
    BaseRecyclerViewAdapter(onClick = { _, itemPosition ->
        onElementClicked.invoke(
            listElements.getOrNull(itemPosition)
        )
    }) {

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.element_expense_overview_list
    }

    // Uses direct indexing, so the position must be within the list's current size.
    override fun getItemForPosition(position: Int): Any {
        return listElements[position]
    }

    // Reads the live size, so in-place changes by the owner show up after the owner notifies the
    // adapter.
    override fun getItemCount(): Int = listElements.size
}
