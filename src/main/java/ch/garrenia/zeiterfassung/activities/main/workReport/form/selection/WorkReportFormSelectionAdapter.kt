/*
 * Shows each InputElement as one row with its name, a placeholder amount, a unit suffix and an
 * amount field that can be edited. Each edit is written back into the element's mutable
 * formattedAmount, so the list passed in holds the user's current input. The view type is the
 * layout resource id: getItemViewType produces it and onCreateViewHolder maps it back to a holder.
 * Holders are recycled, so bind swaps which element a holder writes to.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form.selection

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementWorkReportFormSelectionInputBinding

/**
 * Adapter that displays a list of [ListElement].
 * Supported element types: [ListElement.InputElement].
 */
class WorkReportFormSelectionAdapter(private val list: List<ListElement>) :
    RecyclerView.Adapter<WorkReportFormSelectionAdapter.BaseViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // The when over the sealed class has to be exhaustive, so a new ListElement subtype will
        // not compile until it gets a branch here.
        return when (list[position]) {
            is ListElement.InputElement -> R.layout.element_work_report_form_selection_input
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // This id must match the one returned by getItemViewType; any other view type throws.
            R.layout.element_work_report_form_selection_input ->
                InputViewHolder(
                    ElementWorkReportFormSelectionInputBinding
                        .inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                )
            else -> throw IllegalArgumentException("viewType $viewType not expected.")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(list[position])
    }

    abstract class BaseViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the holder to the element. Implementations should cast the element to their needed element type
         * and throw an IllegalArgumentException if the cast fails.
         */
        abstract fun bind(element: ListElement)
    }

    class InputViewHolder(private val binding: ElementWorkReportFormSelectionInputBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Stays null until the first bind, so text changes before then are dropped.
         */
        private var element: ListElement.InputElement? = null

        /**
         * Updates the formattedAmount of the current element whenever the value in the TextInputEditText
         * changes
         */
        init {
            // The watcher is added once per holder in init, not in bind, so recycling the holder
            // does not stack extra listeners.
            binding.workReportFormSelectionElementTextInputEditText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty string.
                    element?.formattedAmount = s?.toString() ?: ""
                }
            })
        }

        override fun bind(element: ListElement) {
            if (element is ListElement.InputElement) {
                // The element is assigned before the text is set below. Setting the text fires
                // afterTextChanged, which then writes the new element's own amount back to itself.
                // Assigned later, it would overwrite the previously bound element's amount.
                this.element = element
            } else {
                throw IllegalArgumentException("expected element of type ${ListElement.InputElement::class.qualifiedName} but got type ${element::class.qualifiedName}.")
            }
            binding.workReportFormSelectionElementName.text = element.name
            binding.workReportFormSelectionElementTextInputLayout.placeholderText =
                element.placeholderAmount
            binding.workReportFormSelectionElementTextInputLayout.suffixText = element.unit
            binding.workReportFormSelectionElementTextInputEditText.text =
                SpannableStringBuilder(element.formattedAmount)
            // A disabled field still shows the amount but cannot be edited.
            binding.workReportFormSelectionElementTextInputEditText.isEnabled = element.isEditable
        }
    }
}
