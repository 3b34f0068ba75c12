/*
 * Shows a fixed list of customers in a RecyclerView and reports taps through a
 * CustomerClickListener. Each row shows only the customer's name. A click is mapped back to a
 * Customer, first by the holder's adapter position and, if that fails, by matching the displayed
 * name.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.customerList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer

/**
 * The list is read by index and never changed here, so its size fixes getItemCount.
 */
class CustomerListAdapter(
	private val customerList: List<Customer>,
	private val customerClicked: CustomerClickListener
) : RecyclerView.Adapter<CustomerListAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context)
		.inflate(R.layout.element_quality_report_customer_list, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val customer = customerList[position]
		// The name written here is the text that the click fallback later compares against.
		holder.customerName.text = customer.name
	}

	override fun getItemCount(): Int {
		return customerList.size
	}

	inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
		val customerName = view.findViewById<TextView>(R.id.quality_report_customer_list_element_customer_name)

		init {

			view.setOnClickListener {

				val adapterIndex = adapterPosition
				val listSize = customerList.size

				// adapterPosition may be outside the list (e.g. NO_POSITION); then the customer is looked up by its displayed name
				if (adapterIndex in 0 until listSize) {
					customerClicked.customerClicked(customerList[adapterIndex])
					return@setOnClickListener
				}

				// Fallback search: when several customers share a name, the loop stops at the
				// first match, so the earliest one in the list is reported.
				var customerItem: Customer? = null
				for(customer in customerList) {

					if(customer.name == customerName.text) {
						customerItem = customer
						break
					}
				}

				// If no name matches, the tap is ignored and the listener is not called.
				if(customerItem != null) {
					customerClicked.customerClicked(customerItem)
				}

			}

		}

	}

}
