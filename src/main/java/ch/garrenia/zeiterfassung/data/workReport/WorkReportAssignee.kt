/*
 * Holds one assignee of a work report as an id and a display name.
 */
package ch.garrenia.zeiterfassung.data.workReport

data class WorkReportAssignee(
    val id: Long,
    val displayName: String,
)
