/*
 * Shows a fixed list of news documents in a RecyclerView, each row giving the file name, formatted
 * size and an optional description. ViewHolder looks up its views and sets the click listener once
 * per inflated row. onBindViewHolder only refills the text, and clicks report a position for the
 * caller to resolve.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.NewsDocument
import ch.garrenia.zeiterfassung.helper.FilesizeHelper

class NewsDocumentListAdapter(private val documents: List<NewsDocument>, private val onClicked: (Int) -> Unit) : RecyclerView.Adapter<NewsDocumentListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.element_news_document_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = documents[position]
        holder.fileName.text = document.fileName
        holder.fileSize.text = FilesizeHelper.createDecimalFileSize(document.fileSize)
        holder.description.text = document.description ?: ""
        // Visibility is set in both cases because recycled holders keep the previous row's state.
        // A null description hides the view, while an empty string stays visible.
        holder.description.visibility = document.description?.let { View.VISIBLE } ?: View.GONE
    }

    override fun getItemCount() = documents.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fileName: TextView = itemView.findViewById(R.id.news_document_list_element_file_name)
        val fileSize: TextView = itemView.findViewById(R.id.news_document_list_element_file_size)
        val description: TextView = itemView.findViewById(R.id.news_document_list_element_description)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it follows later moves, and it is
                // RecyclerView.NO_POSITION (-1) while the holder has no position.
                onClicked.invoke(adapterPosition)
            }
        }
    }
}
