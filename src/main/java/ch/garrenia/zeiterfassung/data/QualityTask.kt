/*
 * Holds one quality task whose rating, comment, update time and detail list can change after
 * creation.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Calendar

data class QualityTask (
    val id: Long,
    val name: String,
    var rating: QualityTaskState,
    var comment: String,
    var updatedAt: Calendar,
    val details: MutableList<QualityTaskDetail>
)
