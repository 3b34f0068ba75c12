package ch.garrenia.zeiterfassung.repository.local.dbviews.quality

import java.util.Calendar

/**
 * One row per report with its customer and checklist names. updatedAt is a Calendar, unlike the
 * Long timestamps in TimelogQRWorkerInfo.
 */
data class OverviewReport(
    val reportId: Long,
    val customerName: String,
    val checklistName: String,
    val updatedAt: Calendar
)
