/*
 * Declares the callback that the customer list uses to report a chosen customer.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.customerList

import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer

interface CustomerClickListener {

	fun customerClicked(customer: Customer)
}
