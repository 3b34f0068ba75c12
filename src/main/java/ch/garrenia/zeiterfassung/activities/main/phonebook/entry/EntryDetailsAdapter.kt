/*
 * Shows a phonebook entry's list of EntryDetailElement rows in a RecyclerView, with one row layout
 * per element kind. getItemViewType maps each element's subclass to a layout resource ID.
 * onCreateViewHolder uses that same ID to pick the matching holder, and onBindViewHolder hands the
 * element to that holder's bind. Detail rows report clicks with the bound Detail through
 * onDetailClicked. Profile pictures are loaded asynchronously with Coil.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementPhonebookEntryDetailBinding
import ch.garrenia.zeiterfassung.databinding.ElementPhonebookEntryNameBinding
import ch.garrenia.zeiterfassung.databinding.ElementPhonebookEntryProfilePictureBinding
import coil.Coil
import coil.request.ImageRequest

class EntryDetailsAdapter(
    private val phonebookEntryDetails: List<EntryDetailElement>,
    private val onDetailClicked: (EntryDetailElement.Detail) -> Unit
) : RecyclerView.Adapter<EntryDetailsAdapter.BaseViewHolder>() {
    /**
     * The layout resource ID serves as the view type, so onCreateViewHolder can map it straight
     * back to a binding. The when is exhaustive over the sealed class, so a new subclass fails
     * compilation here until it gets a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (phonebookEntryDetails[position]) {
            is EntryDetailElement.Detail -> {
                R.layout.element_phonebook_entry_detail
            }

            is EntryDetailElement.Name -> {
                R.layout.element_phonebook_entry_name
            }

            is EntryDetailElement.ProfilePicture -> {
                R.layout.element_phonebook_entry_profile_picture
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // RecyclerView passes back the IDs from getItemViewType, so any other value means the two
        // methods disagree; that case throws IllegalArgumentException.
        return when (viewType) {
            R.layout.element_phonebook_entry_detail -> {
                // The click callback is given to the holder once, when it is created, and not at
                // each bind, because holders are reused across positions.
                DetailViewHolder(
                    ElementPhonebookEntryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onDetailClicked
                )
            }
            R.layout.element_phonebook_entry_name -> {
                NameViewHolder(
                    ElementPhonebookEntryNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            R.layout.element_phonebook_entry_profile_picture -> {
                ProfilePictureViewHolder(
                    ElementPhonebookEntryProfilePictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw IllegalArgumentException("Unexpected viewType $viewType.")
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Each holder checks the element's subclass itself, so an element paired with the wrong
        // holder fails loudly in bind instead of being drawn wrongly.
        holder.bind(phonebookEntryDetails[position])
    }

    override fun getItemCount(): Int {
        return phonebookEntryDetails.size
    }

    /**
     * Common supertype so onBindViewHolder can call bind without knowing the row kind; each
     * subclass accepts only its own element subclass.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            element: EntryDetailElement
        )
    }

    class DetailViewHolder(
        private val binding: ElementPhonebookEntryDetailBinding,
        onClick: (EntryDetailElement.Detail) -> Unit
    ) : BaseViewHolder(binding.root) {
        /**
         * Keeps the most recently bound Detail so the listener set once in init reports the
         * current row after the holder is recycled; it is null before the first bind, and a click
         * then does nothing.
         */
        private var element: EntryDetailElement.Detail? = null

        init {
            binding.root.setOnClickListener {
                element?.let { onClick.invoke(it) }
            }
        }

        override fun bind(
            element: EntryDetailElement
        ) {
            // Throws instead of casting silently, and names both qualified class names in the
            // message.
            if (element !is EntryDetailElement.Detail) {
                throw IllegalArgumentException("Element is of type ${element::class.qualifiedName} instead of ${EntryDetailElement.Detail::class.qualifiedName}.")
            }
            this.element = element
            // label is a string resource ID, so this setText overload resolves the resource, while
            // text on the next line is set as a plain string.
            binding.phonebookEntryDetailElementLabel.setText(element.label)
            binding.phonebookEntryDetailElementText.setText(element.text)
        }
    }

    class NameViewHolder(
        private val binding: ElementPhonebookEntryNameBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(
            element: EntryDetailElement
        ) {
            if (element !is EntryDetailElement.Name) {
                throw IllegalArgumentException("Element is of type ${element::class.qualifiedName} instead of ${EntryDetailElement.Name::class.qualifiedName}.")
            }
            // name is nullable, and TextView shows a null text as empty.
            binding.phonebookEntryNameElementTextView.setText(element.name)
        }
    }

    class ProfilePictureViewHolder(
        private val binding: ElementPhonebookEntryProfilePictureBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(
            element: EntryDetailElement
        ) {
            if (element !is EntryDetailElement.ProfilePicture) {
                throw IllegalArgumentException("Element is of type ${element::class.qualifiedName} instead of ${EntryDetailElement.ProfilePicture::class.qualifiedName}.")
            }
            val view: ImageView = binding.phonebookEntryProfilePictureElementImageView
            // Uses Coil's app-wide image loader for the view's context instead of building a
            // loader on each bind.
            val loader = Coil.imageLoader(view.context)
            // One default drawable is used while loading, when loading fails, and as the fallback
            // when url is null, so a row has an image in each of these cases.
            val request = ImageRequest.Builder(view.context)
                .data(element.url)
                .target(view)
                .placeholder(R.drawable.ic_default_profile_picture)
                .error(R.drawable.ic_default_profile_picture)
                .fallback(R.drawable.ic_default_profile_picture)
                .build()
            // enqueue returns at once, and Coil sets the image on the target view when the request
            // completes.
            loader.enqueue(request)
        }
    }
}
