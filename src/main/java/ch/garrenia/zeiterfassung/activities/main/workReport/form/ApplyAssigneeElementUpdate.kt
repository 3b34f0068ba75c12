package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.widget.ArrayAdapter

/**
 * Applies the selected assignee as selection to the [spinnerElement]
 */
private fun WorkReportFormFragment.applyAssigneeElementUpdate(
    spinnerElement: FormElement.SpinnerElement,
    spinnerElementIndex: Int
) {
    (spinnerElement.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
    // Selection and editability are set before notifyItemChanged so the rebound row shows them.
    spinnerElement.selectionPosition = assigneeSelected
    spinnerElement.editable = isWorkReportEditable
    // adapter is lateinit and may not be initialized yet
    val formAdapter = try {
        this.adapter
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // Skipped while the adapter is uninitialized.
    formAdapter?.notifyItemChanged(spinnerElementIndex)
}
