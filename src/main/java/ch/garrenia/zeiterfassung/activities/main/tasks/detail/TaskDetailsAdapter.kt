/*
 * Renders a list of task detail elements in a RecyclerView, one row per element. getItemViewType
 * maps each element subclass to a layout resource ID, onCreateViewHolder maps that same ID back to
 * an inflated binding and a matching holder, and onBindViewHolder hands the element at that
 * position to the holder's bind. The adapter never modifies the list, so the item count is simply
 * its size. Each holder checks the element's type before casting its binding, so a mismatch
 * between the two mappings fails with an exception instead of filling the wrong layout.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementTaskDetailDescriptionBinding
import ch.garrenia.zeiterfassung.databinding.ElementTaskDetailImageBinding
import ch.garrenia.zeiterfassung.databinding.ElementTaskDetailLabeledBinding
import ch.garrenia.zeiterfassung.databinding.ElementTaskDetailTitleBinding

import coil.Coil
import coil.request.ImageRequest

class TaskDetailsAdapter(private val taskDetailElements: List<TaskDetailElement>) :
    RecyclerView.Adapter<TaskDetailsAdapter.BaseViewHolder>() {

    /**
     * Common base so the adapter can treat every row kind as one type; the binding is stored as
     * the generic ViewBinding, so each subclass casts it back to its own binding class inside
     * bind.
     */
    abstract class BaseViewHolder(protected val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(element: TaskDetailElement)
    }

    inner class TitleViewHolder(binding: ElementTaskDetailTitleBinding) : BaseViewHolder(binding) {
        private var element: TaskDetailElement.Title? = null

        override fun bind(element: TaskDetailElement) {
            // Rejects any other element kind with IllegalArgumentException, which can only happen
            // if getItemViewType and onCreateViewHolder disagree about which layout belongs to
            // which element.
            if (element !is TaskDetailElement.Title) throw IllegalArgumentException(
                    "TaskDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${TaskDetailElement.Title::class.qualifiedName}"
            )
            this.element = element
            (binding as ElementTaskDetailTitleBinding).taskDetailTitleElementTextView.text = element.text
        }
    }

    inner class LabeledViewHolder(binding: ElementTaskDetailLabeledBinding) : BaseViewHolder(binding) {
        private var element: TaskDetailElement.Labeled? = null

        override fun bind(element: TaskDetailElement) {
            if (element !is TaskDetailElement.Labeled) throw IllegalArgumentException(
                    "TaskDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${TaskDetailElement.Labeled::class.qualifiedName}"
            )
            this.element = element
            val binding = binding as ElementTaskDetailLabeledBinding
            // label is a string resource ID, so setText(Int) resolves it through the view's
            // resources instead of showing the number.
            binding.taskDetailLabeledElementLabel.setText(element.label)
            binding.taskDetailLabeledElementValue.text = element.text
        }
    }

    inner class DescriptionViewHolder(binding: ElementTaskDetailDescriptionBinding) : BaseViewHolder(binding) {
        private var element: TaskDetailElement.Description? = null

        override fun bind(element: TaskDetailElement) {
            if (element !is TaskDetailElement.Description) throw IllegalArgumentException(
                    "TaskDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${TaskDetailElement.Description::class.qualifiedName}"
            )
            this.element = element
            (binding as ElementTaskDetailDescriptionBinding).taskDetailDescriptionElementTextView.text = element.text
        }
    }

    inner class ImageViewHolder(binding: ElementTaskDetailImageBinding) : BaseViewHolder(binding) {
        private var element: TaskDetailElement.Image? = null

        override fun bind(element: TaskDetailElement) {
            if (element !is TaskDetailElement.Image) throw IllegalArgumentException(
                    "TaskDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${TaskDetailElement.Image::class.qualifiedName}"
            )
            this.element = element
            val binding = binding as ElementTaskDetailImageBinding
            // Coil loads the image asynchronously into the ImageView and shows the placeholder
            // drawable until then, so bind returns before the image appears.
            val request = ImageRequest.Builder(binding.taskDetailImageElementImageView.context)
                .data(element.uri)
                .target(binding.taskDetailImageElementImageView)
                .placeholder(R.drawable.placeholder_image)
                .build()
            Coil.imageLoader(binding.taskDetailImageElementImageView.context)
                .enqueue(request)
            // The content description is set right away and does not depend on whether the load
            // succeeds.
            binding.taskDetailImageElementImageView.contentDescription = element.contentDescription
        }
    }

    /**
     * Layout resource IDs double as view types, so they are distinct without extra constants;
     * because TaskDetailElement is sealed, this when must cover every subclass, and adding one
     * fails to compile here until a layout is chosen for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (taskDetailElements[position]) {
            is TaskDetailElement.Title -> R.layout.element_task_detail_title
            is TaskDetailElement.Labeled -> R.layout.element_task_detail_labeled
            is TaskDetailElement.Description -> R.layout.element_task_detail_description
            is TaskDetailElement.Image -> R.layout.element_task_detail_image
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Must list the same four layout IDs that getItemViewType returns; the else branch is
        // reached only if a view type is returned there without a holder here.
        return when (viewType) {
            // attachToRoot is false so the parent's layout params apply while the RecyclerView
            // itself decides when to attach the row.
            R.layout.element_task_detail_title -> TitleViewHolder(
                ElementTaskDetailTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.element_task_detail_labeled -> LabeledViewHolder(
                ElementTaskDetailLabeledBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.element_task_detail_description -> DescriptionViewHolder(
                ElementTaskDetailDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.element_task_detail_image -> ImageViewHolder(
                ElementTaskDetailImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw IllegalStateException("incorrect viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The position indexes the same list used by getItemViewType, so the holder received here
        // was created for this element's kind.
        holder.bind(taskDetailElements[position])
    }

    override fun getItemCount(): Int {
        return taskDetailElements.size
    }
}
