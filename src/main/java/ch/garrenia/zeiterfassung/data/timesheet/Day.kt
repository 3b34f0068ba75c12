/*
 * Holds one possibly undated day's presence and absence durations, with flags for expenses and
 * holidays.
 */
package ch.garrenia.zeiterfassung.data.timesheet

import java.time.Duration
import java.time.LocalDate

data class Day(
    val date: LocalDate?,
    val presence: Duration,
    val absence: Duration,
    val hasExpenses: Boolean,
    val isHoliday: Boolean,
)
