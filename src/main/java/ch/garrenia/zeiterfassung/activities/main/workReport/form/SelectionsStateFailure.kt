/*
 * Forwards an IllegalStateException to failedToLoadSelections with the same load error text as the
 * I/O case, plus the exception.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

private class SelectionsStateFailure(
    private val fragment: WorkReportFormFragment,
    private val e: IllegalStateException
) {
    fun report() {
        fragment.failedToLoadSelections(
            R.string.work_report_form_error_load_selections,
            e
        )
    }
}
