/*
 * Shows a list of expense detail elements in a RecyclerView, one row per element, with four row
 * layouts picked by the element's subtype. getItemViewType maps each subtype to a layout id,
 * onCreateViewHolder inflates that layout's binding and wraps it in the matching holder, and
 * onBindViewHolder hands the element at that position to the holder's bind. All three callbacks
 * and getItemCount read the same constructor list by index, so they stay consistent only while
 * that list keeps its contents. Each holder checks the element type and casts its binding before
 * filling views, and image rows load through Coil in the background.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementExpenseDetailImageBinding
import ch.garrenia.zeiterfassung.databinding.ElementExpenseDetailLabeledBinding
import ch.garrenia.zeiterfassung.databinding.ElementExpenseDetailLabeledLongBinding
import ch.garrenia.zeiterfassung.databinding.ElementExpenseDetailTitleBinding

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

class ExpenseDetailsAdapter(private val expenseDetailElements: List<ExpenseDetailElement>) :
    RecyclerView.Adapter<ExpenseDetailsAdapter.BaseViewHolder>() {

    /**
     * The binding is kept as a plain ViewBinding, so each subclass must cast it to its own
     * generated type before it can reach views. bind takes the base element type because
     * onBindViewHolder does not know the subtype.
     */
    abstract class BaseViewHolder(protected val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(element: ExpenseDetailElement)
    }

    // The layout resource id doubles as the view type.
    override fun getItemViewType(position: Int): Int {
        val element = expenseDetailElements[position]

        // This when has no else branch, so it compiles only while every subtype of
        // ExpenseDetailElement is covered. Adding a subtype forces a new branch here and a
        // matching one in onCreateViewHolder.
        return when (element) {
            is ExpenseDetailElement.Title -> R.layout.element_expense_detail_title
            is ExpenseDetailElement.Labeled -> R.layout.element_expense_detail_labeled
            is ExpenseDetailElement.LabeledLong -> R.layout.element_expense_detail_labeled_long
            is ExpenseDetailElement.Image -> R.layout.element_expense_detail_image
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType only ever comes from getItemViewType. A layout id returned there but missing
        // here falls to the else branch and throws.
        return when (viewType) {
            R.layout.element_expense_detail_title -> {
                // attachToParent is false because RecyclerView attaches the row itself. Passing
                // parent still lets the layout root's params be resolved.
                val binding = ElementExpenseDetailTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(binding)
            }
            R.layout.element_expense_detail_labeled -> {
                val binding = ElementExpenseDetailLabeledBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                LabeledViewHolder(binding)
            }
            R.layout.element_expense_detail_labeled_long -> {
                val binding = ElementExpenseDetailLabeledLongBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                LabeledLongViewHolder(binding)
            }
            R.layout.element_expense_detail_image -> {
                val binding = ElementExpenseDetailImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                ImageViewHolder(binding)
            }
            else -> error("incorrect viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder was created for this position's view type, so the type check in bind passes
        // as long as getItemViewType and onCreateViewHolder map the same subtype to the same
        // layout.
        holder.bind(expenseDetailElements[position])
    }

    override fun getItemCount(): Int {
        return expenseDetailElements.size
    }

    inner class ImageViewHolder(
        binding: ElementExpenseDetailImageBinding
    ) : BaseViewHolder(binding) {

        private var element: ExpenseDetailElement.Image? = null

        override fun bind(element: ExpenseDetailElement) {
            // A mismatch fails loudly here instead of filling the wrong views. After this check,
            // element is smart-cast to Image for the rest of the method.
            if(element !is ExpenseDetailElement.Image){
                throw IllegalArgumentException("ExpenseDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${ExpenseDetailElement.Image::class.qualifiedName}")
            }

            this.element = element

            // After this cast statement the stable binding property is smart-cast, so the
            // generated view fields below can be used without repeating the cast.
            binding as ElementExpenseDetailImageBinding
            val imageLoader: ImageLoader = Coil.imageLoader(binding.expenseDetailImageElementImageView.context)
            // The builder stays unbuilt so the header can be added conditionally before build() is
            // called.
            val request = ImageRequest.Builder(binding.expenseDetailImageElementImageView.context)
                .data(element.completeUri)
                .target(binding.expenseDetailImageElementImageView)
                .placeholder(R.drawable.placeholder_image)
            // The header is added only for a non-null, non-empty token. For example, token "abc"
            // sends "Bearer abc", while null or "" sends no Authorization header.
            if (!element.accessToken.isNullOrEmpty()) {
                request.setHeader("Authorization", "Bearer ${element.accessToken}")
            }
            // enqueue returns at once. The placeholder is shown until the loaded image is set on
            // the target view.
            imageLoader.enqueue(request.build())
            // This is set right away, not when the image arrives.
            binding.expenseDetailImageElementImageView.contentDescription = element.contentDescription
        }
    }

    /**
     * Binds the same label and value as LabeledViewHolder, but into the long-text layout.
     */
    inner class LabeledLongViewHolder(
        binding: ElementExpenseDetailLabeledLongBinding
    ) : BaseViewHolder(binding) {

        private var element: ExpenseDetailElement.LabeledLong? = null

        override fun bind(element: ExpenseDetailElement) {
            if(element !is ExpenseDetailElement.LabeledLong){
                throw IllegalArgumentException("ExpenseDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${ExpenseDetailElement.LabeledLong::class.qualifiedName}")
            }

            this.element = element

            binding as ElementExpenseDetailLabeledLongBinding
            // The label goes through setText, while the value is assigned to the text property.
            binding.expenseDetailLabeledLongElementLabel.setText(element.label)
            binding.expenseDetailLabeledLongElementValue.text = element.text
        }
    }

    inner class LabeledViewHolder(
        binding: ElementExpenseDetailLabeledBinding
    ) : BaseViewHolder(binding) {

        private var element: ExpenseDetailElement.Labeled? = null

        override fun bind(element: ExpenseDetailElement) {
            if(element !is ExpenseDetailElement.Labeled){
                throw IllegalArgumentException("ExpenseDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${ExpenseDetailElement.Labeled::class.qualifiedName}")
            }

            this.element = element

            binding as ElementExpenseDetailLabeledBinding
            binding.expenseDetailLabeledElementLabel.setText(element.label)
            binding.expenseDetailLabeledElementValue.text = element.text
        }
    }

    inner class TitleViewHolder(
        binding: ElementExpenseDetailTitleBinding
    ) : BaseViewHolder(binding) {

        private var element: ExpenseDetailElement.Title? = null

        override fun bind(element: ExpenseDetailElement) {
            if(element !is ExpenseDetailElement.Title){
                throw IllegalArgumentException("ExpenseDetailElement is not of correct type: ${element::class.qualifiedName} instead of ${ExpenseDetailElement.Title::class.qualifiedName}")
            }

            this.element = element

            binding as ElementExpenseDetailTitleBinding
            // Title rows show a single text and have no label.
            binding.expenseDetailTitleElementTextView.text = element.text
        }
    }
}
