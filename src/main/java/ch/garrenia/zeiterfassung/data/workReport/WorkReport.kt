/*
 * Summary of one work report: its id, customer, report date and status.
 */
package ch.garrenia.zeiterfassung.data.workReport

import java.time.LocalDate

data class WorkReport(
    val id: Long,
    val customer: String,
    val reportDate: LocalDate,
    val status: WorkReportStatus,
)
