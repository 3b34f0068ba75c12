/*
 * Reports an assignees load failure that carries no exception, so the fragment receives the load
 * error text and null.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

private class AssigneesLoadFailure(
    private val fragment: WorkReportFormFragment
) {
    fun report() {
        fragment.failedToLoadAssignees(
            R.string.work_report_form_error_load_assignees,
            null
        )
    }
}
