/*
 * Forwards an IOException to the fragment's failedToLoadSelections, together with the selections
 * load error text, so the fragment handles the failure.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

import java.io.IOException

private class SelectionsIoFailure(
    private val fragment: WorkReportFormFragment,
    private val e: IOException
) {
    fun report() {
        fragment.failedToLoadSelections(
            R.string.work_report_form_error_load_selections,
            e
        )
    }
}
