/*
 * Holds one submitted quality record: optional file, customer and task names, plus submission
 * time.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Calendar

data class QualitySubmission(
    val id: Long,
    val filename: String?,
    val customerName: String?,
    val taskName: String?,
    val submittedAt: Calendar
)
