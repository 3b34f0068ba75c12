/*
 * Shows a list of explorer elements in a RecyclerView, using one row layout for directories and
 * another for files. getItemViewType maps each element's concrete type to a layout id.
 * onCreateViewHolder inflates the matching binding and holder for that id, and onBindViewHolder
 * passes the element to that holder's bind. Each holder sets its click listener once, when it is
 * created, and the listener reads the element stored by the latest bind. Elements of any other
 * type fail with IllegalStateException.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer.documentList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement
import ch.garrenia.zeiterfassung.databinding.ElementDocumentExplorerListDirectoryBinding
import ch.garrenia.zeiterfassung.databinding.ElementDocumentExplorerListFileBinding

class DocumentExplorerListAdapter(
    private val documentExplorerElements: List<DocumentExplorerElement>,
    private val onDirectoryClicked: (DocumentExplorerElement.DocumentExplorerDirectory) -> Unit,
    private val onFileClicked:(DocumentExplorerElement.DocumentExplorerFile) -> Unit,
) : RecyclerView.Adapter<DocumentExplorerListAdapter.BaseViewHolder>() {
    /**
     * One row per element, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return documentExplorerElements.count()
    }

    // The layout resource id doubles as the view type
    override fun getItemViewType(position: Int): Int {
        return when (documentExplorerElements[position]) {
            is DocumentExplorerElement.DocumentExplorerDirectory -> {
                R.layout.element_document_explorer_list_directory
            }
            is DocumentExplorerElement.DocumentExplorerFile -> {
                R.layout.element_document_explorer_list_file
            }
            else -> {
                // Reached only for an element that is neither a directory nor a file; the message
                // names its class.
                throw IllegalStateException("Element is of an unexpected type. " + documentExplorerElements[position]::class.qualifiedName)
            }
        }
    }

    /**
     * Shared base type, so onBindViewHolder can call bind without knowing which kind of row the
     * holder shows.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(element: DocumentExplorerElement)
    }
    class DirectoryViewHolder(
        private val binding: ElementDocumentExplorerListDirectoryBinding,
        private val onClicked: (DocumentExplorerElement.DocumentExplorerDirectory) -> Unit,
    ) : BaseViewHolder(binding.root) {
        /**
         * Assigned only in bind; a click before the first bind would throw
         * UninitializedPropertyAccessException because the listener reads this field.
         */
        private lateinit var directory: DocumentExplorerElement.DocumentExplorerDirectory

        /**
         * Registered once per holder and reads the field when the click happens, so a recycled
         * holder reports the directory it was last bound to.
         */
        init {
            binding.root.setOnClickListener{
                onClicked(directory)
            }
        }

        override fun bind(element: DocumentExplorerElement) {
            // A mismatch here means the view type chosen for the position and the element at that
            // position disagree.
            if(element !is DocumentExplorerElement.DocumentExplorerDirectory){
                throw IllegalStateException("DocumentExplorer element is not of correct type. ${element::class.qualifiedName} instead of ${DocumentExplorerElement.DocumentExplorerDirectory::class.qualifiedName}")
            }
            directory = element
            binding.documentExplorerListElementDirectoryName.text = directory.title
        }
    }

    class FileViewHolder(
        private val binding: ElementDocumentExplorerListFileBinding,
        private val onClicked: (DocumentExplorerElement.DocumentExplorerFile) -> Unit,
    ) : BaseViewHolder(binding.root) {
        /**
         * Same lifecycle as the directory holder's field: set by bind and read by the click
         * listener.
         */
        private lateinit var file: DocumentExplorerElement.DocumentExplorerFile

        init {
            binding.root.setOnClickListener{
                onClicked(file)
            }
        }

        override fun bind(element: DocumentExplorerElement) {
            if(element !is DocumentExplorerElement.DocumentExplorerFile){
                throw IllegalStateException("DocumentExplorer element is not of correct type. ${element::class.qualifiedName} instead of ${DocumentExplorerElement.DocumentExplorerFile::class.qualifiedName}")
            }
            file = element
            binding.documentExplorerListElementFileName.text = file.title
            binding.documentExplorerListElementFileSize.text = file.readableFileSize
            // A null or empty description hides the view. Otherwise the text is set and the view
            // is made visible again, because a recycled row may still be GONE from an earlier
            // file.
            if(file.description.isNullOrEmpty()){
                binding.documentExplorerListElementFileDescription.visibility = View.GONE
            }else{
                binding.documentExplorerListElementFileDescription.text = file.description
                binding.documentExplorerListElementFileDescription.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.element_document_explorer_list_directory -> {
                val binding = ElementDocumentExplorerListDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DirectoryViewHolder(binding, onDirectoryClicked)
            }
            R.layout.element_document_explorer_list_file -> {
                val binding = ElementDocumentExplorerListFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FileViewHolder(binding, onFileClicked)
            }
            else -> {
                // Only the two layout ids returned by getItemViewType are expected here.
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(this.documentExplorerElements[position])
    }

}
