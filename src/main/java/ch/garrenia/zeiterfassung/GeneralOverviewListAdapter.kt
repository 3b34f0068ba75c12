/*
 * Shows GeneralOverviewListElement items in one shared row layout and reports taps with the tapped
 * element. It looks the element up with getOrNull, so a position outside the list yields null
 * instead of throwing.
 */
package ch.garrenia.zeiterfassung

import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement

class GeneralOverviewListAdapter<T>(
        private val listElements: List<GeneralOverviewListElement<T>>,
        onElementClicked: (GeneralOverviewListElement<T>?) -> Unit
) : BaseRecyclerViewAdapter({ _, index ->
    onElementClicked(listElements.getOrNull(index))
}) {
    override fun getItemCount(): Int = listElements.size

    override fun getItemForPosition(position: Int): Any {
        return listElements[position]
    }


    override fun getLayoutIdForPosition(position: Int): Int = R.layout.element_general_overview_list

}
