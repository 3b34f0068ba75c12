/*
 * Serves a fixed list of CheckEntryElement items to BaseRecyclerViewAdapter, returning the same
 * row layout for every position and reading the count and items straight from that list.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.checkEntry

import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter
import ch.garrenia.zeiterfassung.R

class CheckEntryAdapter(private val elements: List<CheckEntryElement>) : BaseRecyclerViewAdapter() {
    override fun getItemCount(): Int = elements.size
    override fun getLayoutIdForPosition(position: Int) = R.layout.element_timelog_basic_check_entry
    override fun getItemForPosition(position: Int) = elements[position]
}
