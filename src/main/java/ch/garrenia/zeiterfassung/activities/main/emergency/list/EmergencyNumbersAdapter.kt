/*
 * Shows emergency numbers through the base adapter, which asks for the item and layout of each
 * position. The click lambda maps a position back to its number before calling
 * onEmergencyNumberClicked.
 */
package ch.garrenia.zeiterfassung.activities.main.emergency.list

import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber

/**
 * Rows are bound through element_emergency_number's data binding. A click on a stale position
 * (no longer in the list) is ignored.
 */
class EmergencyNumbersAdapter(
    private val emergencyNumbers: List<EmergencyNumber>,
    onEmergencyNumberClicked: (EmergencyNumber) -> Unit
) : BaseRecyclerViewAdapter({ _, position ->
    emergencyNumbers.getOrNull(position)?.let(onEmergencyNumberClicked)
}) {
    override fun getItemCount(): Int = emergencyNumbers.size

    // A position outside the list throws here; only the click path checks the range.
    override fun getItemForPosition(position: Int): Any = emergencyNumbers[position]

    override fun getLayoutIdForPosition(position: Int): Int = R.layout.element_emergency_number
}
