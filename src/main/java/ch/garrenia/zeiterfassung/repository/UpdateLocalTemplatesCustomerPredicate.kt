/*
 * Matches any customer whose id equals that of the customer given at construction.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer

private class UpdateLocalTemplatesCustomerPredicate(private val newCustomer: Customer) : (Customer) -> Boolean {
    override fun invoke(it: Customer): Boolean = it.id == newCustomer.id
}
