/*
 * Adapts a list of searchable-dialog elements to rows of one layout and reports which element was
 * clicked.
 */
package ch.garrenia.zeiterfassung.searchableDialog

import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter

/**
 * Clicks look up the element by position when the click happens, so changes made in place to the
 * passed list are picked up.
 */
class SearchableDialogAdapter(private val elements: List<SearchableDialogElement>, private val elementLayout: Int, onElementClicked: (element: SearchableDialogElement) -> Unit) :
    BaseRecyclerViewAdapter(
        onClick = {
            _, position ->
            onElementClicked(elements[position])
        }
    ) {

    override fun getItemCount() = elements.size

    override fun getItemForPosition(position: Int) = elements[position]

    override fun getLayoutIdForPosition(position: Int) = elementLayout

}
