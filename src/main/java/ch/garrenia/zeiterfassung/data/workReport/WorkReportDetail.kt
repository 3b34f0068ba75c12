/*
 * Holds the full detail of one work report: title, assignee, date range, photos, comment,
 * selections and a list of assignees.
 */
package ch.garrenia.zeiterfassung.data.workReport

import ch.garrenia.zeiterfassung.data.FileContainer
import java.time.LocalDate

/**
 * Because photos defaults to an empty list, a caller can build this with photoNames alone.
 */
data class WorkReportDetail(
    val id: Long,
    val title: String,
    val assignee: WorkReportAssignee,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val photoNames: List<String>,
    val status: WorkReportStatus,
    val photos: List<FileContainer> = emptyList(),
    val comment: String,
    val selections: List<WorkReportSelection>,
    val assignees: List<WorkReportAssignee>,
)
