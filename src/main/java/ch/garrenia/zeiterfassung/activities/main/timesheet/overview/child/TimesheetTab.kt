/*
 * Links each overview tab to a string resource id for its title and to the one timesheet status it
 * lists, so timesheets can be sorted into tabs through matchesStatus.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.timesheet.Status

enum class TimesheetTab(val uiName: Int) {
    UNSUBMITTED(R.string.timesheet_overview_tab_unsubmitted) {
        override fun matchesStatus(status: Status) = status == Status.OPEN
    },
    PENDING(R.string.timesheet_overview_tab_pending) {
        override fun matchesStatus(status: Status) = status == Status.SUBMITTED
    },
    REJECTED(R.string.timesheet_overview_tab_rejected) {
        override fun matchesStatus(status: Status) = status == Status.REJECTED
    },
    APPROVED(R.string.timesheet_overview_tab_approved) {
        override fun matchesStatus(status: Status) = status == Status.APPROVED
    };

    /**
     * Each constant returns true for exactly one Status by equality, and no two constants accept
     * the same Status.
     */
    abstract fun matchesStatus(status: Status): Boolean
}
