/*
 * Groups a week's days under a review status with an optional reason, and derives the earliest and
 * latest dates among them.
 */
package ch.garrenia.zeiterfassung.data.timesheet

import java.time.LocalDate

data class Timesheet(
    val weekNumber: Int,
    val status: Status,
    val reason: String? = null,
    val days: List<Day>,
) {
    /**
     * Undated days are skipped, so this is null when no day has a date; the end date below works
     * the same way.
     */
    val startOfTimesheetOrNull: LocalDate?
        get() = days.mapNotNull { it.date }.minOrNull()

    val endOfTimesheetOrNull: LocalDate?
        get() = days.mapNotNull { it.date }.maxOrNull()
}
