package ch.garrenia.zeiterfassung.activities.main.workReport.form.selection

import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption

/**
 * Defines recycler view list elements. Used to decouple WorkReportSelectionOption from the recycler view.
 */
sealed class ListElement {
    /**
     * formattedAmount is the only mutable field, because the input view holder writes user edits
     * back into it.
     */
    data class InputElement(
        val original: WorkReportSelectionOption,
        val name: String,
        var formattedAmount: String,
        val placeholderAmount: String,
        val unit: String,
        val isEditable: Boolean
    ) : ListElement()
}
