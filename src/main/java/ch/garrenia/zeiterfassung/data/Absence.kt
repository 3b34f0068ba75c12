/*
 * Holds one absence entry: reason id, start and end times, a whole-day flag, review state,
 * reviewer, comment and image URL.
 */
package ch.garrenia.zeiterfassung.data

import java.time.LocalDateTime

data class Absence(
    val id: Long,
    val title: String?,
    val reasonId: Long,
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime,
    val message: String?,
    val completeDay: Boolean,
    val absenceState: AbsenceState,
    val comment: String?,
    val processedBy: String?,
    val imageUrl: String
)
