/*
 * Resolves a picked dialog element to one of the fragment's customers by id, stores it as selected
 * and writes its name into the customer field.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement

internal class CustomerSelected(private val fragment: TaskFormFragment): (SearchableDialogElement) -> Unit {
    override fun invoke(searchableDialogElement: SearchableDialogElement) {
        // firstOrNull yields null when no customer id equals uniqueId; selectedCustomer is then
        // cleared and the field shows the no-customer string instead of a name.
        val customer = fragment.customers.firstOrNull { it.id == searchableDialogElement.uniqueId }

        fragment.selectedCustomer = customer
        fragment.binding?.taskFormCustomer?.text = customer?.name ?: fragment.getString(R.string.general_no_customer)
    }

}
