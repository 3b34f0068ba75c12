/*
 * Shows each checklist's name in a RecyclerView row inflated from element_checklist and reports
 * taps to the given ChecklistClickListener. onCreateViewHolder inflates a row and wraps it in an
 * inner ViewHolder, which registers itself as the row's click listener. onBindViewHolder fills in
 * the name. A click maps the row's adapter position back into the same checklists list that the
 * adapter displays.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist

class ChecklistAdapter(
    val checklists: List<Checklist>,
    val checklistClickListener: ChecklistClickListener
) : RecyclerView.Adapter<ChecklistAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.element_checklist, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name?.let {
            it.text =  checklists[position].name
        }
    }

    override fun getItemCount() = checklists.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Nullable because findViewById may find no such view; binding then leaves the row without
         * text.
         */
        val name: TextView? = view.findViewById(R.id.checklist_element_checklist_name)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The current adapterPosition picks the checklist, so a row that was rebound reports
            // the item it now shows.
            checklistClickListener.checklistClicked(checklists[adapterPosition])
        }
    }
}
