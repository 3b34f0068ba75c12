/*
 * Holds a named selection and its options; the list is mutable, so copy() instances share it.
 */
package ch.garrenia.zeiterfassung.data.workReport

data class WorkReportSelection(
    val id: Long,
    val name: String,
    val options: MutableList<WorkReportSelectionOption>,
)
