/*
 * Defines a read-only Room view listing each quality report with its customer name and checklist
 * name, newest update first.
 */
package ch.garrenia.zeiterfassung.repository.local.dbviews.quality

import androidx.room.DatabaseView
import java.util.Calendar

/**
 * The inner joins drop any report whose customer or checklist row is absent, so such reports never
 * appear in this view.
 */
@DatabaseView(
    viewName = "overview_report",
    value = "SELECT report_3800.id_3800 AS reportId, customer_300.name_300 AS customerName, checklist_3700.name_3700 AS checklistName, report_3800.updated_at_3800 AS updatedAt FROM report_3800 INNER JOIN customer_300 ON report_3800.fk_customer_300 = customer_300.id_300 INNER JOIN checklist_3700 ON report_3800.fk_checklist_3700 = checklist_3700.id_3700 ORDER BY updatedAt DESC",
)
data class OverviewReport(
    val reportId: Long,
    val customerName: String,
    val checklistName: String,
    val updatedAt: Calendar
)
