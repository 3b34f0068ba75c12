/*
 * Shows a fixed list of gallery directories in a RecyclerView, one inflated row per element, and
 * reports row taps to the caller's callback. onCreateViewHolder wires the callback into each
 * holder once. onBindViewHolder then hands the holder the element for its position, and the click
 * listener reads that element.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.directoryList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.data.gallery.GalleryDirectoryElement
import ch.garrenia.zeiterfassung.databinding.ElementGalleryListDirectoryBinding

class DirectoryListAdapter(
    private val directoryElements: List<GalleryDirectoryElement>,
    private val onDirectoryClicked: (GalleryDirectoryElement) -> Unit

) : RecyclerView.Adapter<DirectoryListAdapter.BaseViewHolder>() {

    override fun getItemCount(): Int {
        return directoryElements.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = ElementGalleryListDirectoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return DirectoryViewHolder(itemView, onDirectoryClicked)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val directory = directoryElements[position]
        holder.bind(directory)
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(element: GalleryDirectoryElement)
    }

    class DirectoryViewHolder(
        private val binding: ElementGalleryListDirectoryBinding,
        onDirectoryClicked: (GalleryDirectoryElement) -> Unit
    ) : BaseViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listener, so a row must be bound before a tap on it is
         * handled. Recycled holders are rebound, so a tap reports the element most recently bound.
         */
        private lateinit var directory: GalleryDirectoryElement

        init {
            binding.root.setOnClickListener {
                onDirectoryClicked(directory)
            }
        }

        override fun bind(element: GalleryDirectoryElement) {
            this.directory = element

            binding.apply {
                galleryDirectoryListElementDirectoryName.text = element.title
                galleryDirectoryListElementDirectoryChildCount.text = element.photoCount.toString()
                // The photo count shows only for directories without child directories. For
                // example, an element with hasChildDirectories true and photoCount 12 shows its
                // title but no count.
                galleryDirectoryListElementDirectoryChildCount.visibility = if(element.hasChildDirectories) View.GONE else View.VISIBLE
            }
        }
    }
}
