/*
 * Holds the customer, optional project, two flags and the start and end times for a new entry.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

import java.time.Duration
import java.time.ZonedDateTime

data class CreateEntry(
    val customer: Customer,
    val project: Project?,
    val shouldCreateExpense: Boolean,
    val isHoliday: Boolean,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime
) {
    /**
     * An endDate before startDate yields a negative Duration.
     */
    public fun getDuration(): Duration {
        return Duration.between(startDate, endDate)
    }
}
