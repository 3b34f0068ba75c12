/*
 * Shows the picked MediaFile documents in a RecyclerView, one row per file with its name. A delete
 * button in each row reports that row's position to a DocumentDeleteListener. The adapter only
 * reads the list, so the listener's owner must remove the item and notify the adapter.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import com.jaiselrahman.filepicker.model.MediaFile

class DocumentsAdapter (private val documentsList:List<MediaFile>, private val deleteListener: DocumentDeleteListener) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.element_job_application_form_document_list, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val documentListItem = documentsList[position]

        holder.name.text = documentListItem.name
    }

    override fun getItemCount(): Int {
        return documentsList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name =
            view.findViewById(R.id.job_application_form_document_element_name) as TextView

        init {
            (view.findViewById(R.id.job_application_form_document_element_delete_button) as ImageButton).setOnClickListener {
                // The position is read at click time and not at bind time, so it follows moves; it
                // can be RecyclerView.NO_POSITION (-1) while the holder is not bound.
                deleteListener.onDeleteClicked(adapterPosition)
            }
        }
    }
}
