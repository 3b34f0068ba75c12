/*
 * Models a job entry whose read flag can change.
 */
package ch.garrenia.zeiterfassung.data

import java.time.ZonedDateTime

data class Job(
    val categoryName: String,
    val id: Long,
    val date: ZonedDateTime,
    val title: String,
    val content: String,
    var isRead: Boolean
) : Comparable<Job> {
    override fun compareTo(other: Job): Int {
        // Jobs sort by date alone, with earlier dates first.
        return date.compareTo(other.date)
    }
}
