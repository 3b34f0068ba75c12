/*
 * Forwards an IllegalStateException to failedToLoadAssignees with the same load error text as the
 * I/O case.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

private class AssigneesStateFailure(
    private val fragment: WorkReportFormFragment,
    private val e: IllegalStateException
) {
    fun report() {
        fragment.failedToLoadAssignees(
            R.string.work_report_form_error_load_assignees,
            e
        )
    }
}
