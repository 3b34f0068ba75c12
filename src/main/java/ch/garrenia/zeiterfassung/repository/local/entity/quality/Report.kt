package ch.garrenia.zeiterfassung.repository.local.entity.quality

import java.util.Calendar

/**
 * id defaults to 0 when omitted. Report has the same location, radius and tasks fields as
 * Checklist, plus checklistId and updatedAt.
 */
data class Report(
    val id: Long = 0,
    val checklistId: Long,
    val position: Long,
    val name: String,
    val updatedAt: Calendar,
    val latitude: Double?,
    val longitude: Double?,
    val radius: Long?,
    val tasks: String,
    val customerId: Long,
)
