/*
 * Shows a list of QualitySubmission records in a RecyclerView, one row per entry with the customer
 * name, task name and submission date. onCreateViewHolder inflates the shared row layout, and
 * ViewHolder looks up its three text views once and forwards a row click to ClosedClickListener as
 * an adapter position. onBindViewHolder fills those views from the list entry at the bound
 * position. Dates are formatted with the injected DateFormat.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview.closed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.QualitySubmission

import java.text.DateFormat
import java.util.Calendar

class ClosedAdapter(
    private val qualityReportsList: List<QualitySubmission>,
    private val dateFormat: DateFormat,
    private val clickListener: ClosedClickListener) :
    RecyclerView.Adapter<ClosedAdapter.ViewHolder>() {

    /**
     * Container class for the row elements of the Row.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val customer: TextView = view.findViewById(R.id.quality_report_overview_list_element_customer_text)
        val task: TextView = view.findViewById(R.id.quality_report_overview_list_element_task_text)
        val date: TextView = view.findViewById(R.id.quality_report_overview_list_element_date_text)

        init {
            view.setOnClickListener {
                // Only the position is passed, so the listener has to look it up in the same list
                // this adapter was built with.
                clickListener.onQualityReportClicked(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.element_quality_report_overview_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = qualityReportsList[position]
        holder.customer.text = item.customerName
        holder.task.text = item.taskName
        holder.date.text = dateToString(item.submittedAt)
    }

    override fun getItemCount(): Int {
        return qualityReportsList.size
    }

    /**
     * Returns the formatted date as a String, or an empty String if there is no date.
     * @param date The date as a Calendar.
     */
    private fun dateToString(date: Calendar?): String {
        // A null date gives an empty string, so a recycled row never keeps the date of an earlier
        // entry.
        return date?.let {
            dateFormat.format(it.time)
        } ?: ""
    }

}
