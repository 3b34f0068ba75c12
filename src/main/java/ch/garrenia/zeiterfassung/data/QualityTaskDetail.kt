/*
 * Holds one quality task with its mutable rating, comment and update time.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Calendar

data class QualityTaskDetail (
    val id: Long,
    val name: String,
    var rating: QualityTaskState,
    var comment: String,
    var updatedAt: Calendar
)
