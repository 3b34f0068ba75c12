/*
 * When run, shows the given customer's name on the button, or the no-customer text when the
 * customer is null, then updates the customer controls' visibility.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import android.view.View
import android.widget.Button
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.TaskCustomer

/**
 * See [TaskFormFragment.customersLoadingFinished]
 *
 */
class CustomersLoadingFinishedRunnable(
    private val view: View,
    private val customer: TaskCustomer?,
    private val fragment: TaskFormFragment
) : Runnable {
    override fun run() {
        with(view as Button) {
            setText(
                customer?.name ?: fragment.getString(R.string.general_no_customer)
            )
        }
        // Visibility depends on the fragment's customer list rather than the passed customer, so
        // an empty list hides the controls.
        fragment.setCustomersVisible(!fragment.customers.isEmpty())
    }
}
