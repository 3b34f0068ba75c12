/*
 * Shows a list of jobs in a RecyclerView, one inflated row per Job, and reports taps back as list
 * positions. Each holder looks up its row views once, and bind refills them from jobList whenever
 * the holder is reused for another row.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.jobList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Job

import java.time.format.DateTimeFormatter

class JobsListAdapter(
    private val jobList: List<Job>,
    private val dateFormatter: DateTimeFormatter,
    private val onJobClicked: (Int) -> Unit,

    ) : RecyclerView.Adapter<JobsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.element_job_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return jobList.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var element: Job
        private val date: TextView = view.findViewById(R.id.job_list_element_date)
        private val unreadIndicator: ImageView =
            view.findViewById(R.id.job_list_element_unread_indicator)
        private val title: TextView = view.findViewById(R.id.job_list_element_title)
        private val category: TextView = view.findViewById(R.id.job_list_element_category)
        private val content: TextView = view.findViewById(R.id.job_list_element_content)

        init {
            view.setOnClickListener {
                // Read at click time rather than stored in bind, because a recycled holder may now
                // show another row. NO_POSITION means the holder is not bound, so the tap is
                // dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onJobClicked.invoke(position)
                }
            }
        }

        fun bind(position: Int) {
            element = jobList[position]
            date.text = dateFormatter.format(element.date)
            // GONE rather than INVISIBLE, so read jobs leave no empty space where the indicator
            // would be.
            unreadIndicator.visibility = if (element.isRead) View.GONE else View.VISIBLE
            title.text = element.title
            category.text = element.categoryName
            content.text = element.content
        }


    }
}
