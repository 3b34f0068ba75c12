/*
 * Binds OverviewEntry rows through a view binding. The holder sets the texts and the info
 * visibility on each bind, and a click reports the row's adapter position to onEntryClicked, which
 * the caller maps back to its entry.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.databinding.ElementTimelogBasicEntryListBinding

/**
 * One row per time entry: customer, date and duration. The info block marks entries that were
 * edited. Used by the time entry overview and by the timesheet day.
 */
class OverviewListAdapter(
    private val entries: List<OverviewEntry>,
    private val onEntryClicked: (Int) -> Unit,
) : RecyclerView.Adapter<OverviewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches the view itself.
        val binding = ElementTimelogBasicEntryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, onEntryClicked)
    }

    override fun getItemCount(): Int = entries.size

    /**
     * entries is read by index, so the list must not change without the adapter being notified.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(entries[position])

    class ViewHolder(
        private val binding: ElementTimelogBasicEntryListBinding,
        onEntryClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        // A click that arrives while the row is being removed passes RecyclerView.NO_POSITION (-1)
        // to the callback unchanged.
        init {
            // The position is read at click time, so it follows the list after changes.
            binding.root.setOnClickListener { onEntryClicked(bindingAdapterPosition) }
        }

        fun bind(entry: OverviewEntry) {
            binding.timelogBasicEntryListCustomerNameTextView.text = entry.text
            binding.timelogBasicEntryListDateTextView.text = entry.dateString
            binding.timelogBasicEntryListTimeTextView.text = entry.durationString
            // GONE rather than INVISIBLE, so unedited rows leave no space for the block. It is set
            // on every bind because reused holders keep the last value.
            binding.timelogBasicEntryListInfoLayout.visibility = if (entry.isEdited) View.VISIBLE else View.GONE
        }
    }
}
