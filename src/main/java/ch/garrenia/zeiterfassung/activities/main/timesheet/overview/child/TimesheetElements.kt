package ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child

import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet

/**
 * The different elements of the timesheet overview.
 */
sealed class TimesheetElements {

    /**
     * A timesheet contains all the values which are not represented as other elements.
     */
    data class SubmitElement(
        val timesheet: Timesheet,
        val label: String
    ) : TimesheetElements()

    /**
     * Shows the reason why a given timesheet was rejected.
     */
    data class ReasonElement(
            val reasonLabel: String,
            val reason: String
    ) : TimesheetElements()

    /**
     * Column labels for the DayElement rows; all four arrive as finished text rather than resource
     * ids.
     */
    data class HeaderElement(
            val weekNumberLabel: String,
            val presenceTimeLabel: String,
            val absenceTimeLabel: String,
            val additionsLabel: String
    ) : TimesheetElements()

    /**
     * Times and dates are already formatted as text; the Day itself is kept alongside for anything
     * needing the raw values.
     */
    data class DayElement(
            val day: Day,
            val weekDay: String,
            val date: String,
            val presenceTime: String,
            val absenceTime: String,
            val hasExpenses: Boolean,
            val isHoliday: Boolean
    ) : TimesheetElements()

}
