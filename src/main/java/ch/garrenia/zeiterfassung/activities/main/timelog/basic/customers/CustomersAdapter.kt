/*
 * Shows each Customer's name in a RecyclerView row and reports a tap as the adapter position,
 * leaving the caller to look up the customer in its own copy of the list.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.customers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.timelogBasic.Customer

class CustomersAdapter(
    private val customers: List<Customer>,
    private val onCustomerClicked: (Int) -> Unit
) : RecyclerView.Adapter<CustomersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so that the row's layout params resolve against it.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.element_timelog_basic_customers, parent, false)
        return ViewHolder(view, onCustomerClicked)
    }

    override fun getItemCount(): Int = customers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(customers[position])

    class ViewHolder(view: View, onCustomerClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        private val customerName: TextView =
            view.findViewById(R.id.timelog_basic_customers_element_type_name)

        init {
            // The listener is set once per holder and reads bindingAdapterPosition at tap time.
            // That value can be RecyclerView.NO_POSITION (-1) during a pending adapter update, and
            // the callback receives it unfiltered.
            view.setOnClickListener { onCustomerClicked(bindingAdapterPosition) }
        }

        fun bind(customer: Customer) {
            customerName.text = customer.name
        }
    }
}
