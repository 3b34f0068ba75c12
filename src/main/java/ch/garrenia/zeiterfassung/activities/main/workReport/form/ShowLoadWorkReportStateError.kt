/*
 * Reports a failed work report load caused by an IllegalStateException, using the generic load
 * error message.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

fun WorkReportFormFragment.showLoadWorkReportStateError(th: IllegalStateException) {
    failedToLoadWorkReport(R.string.work_report_form_error_load_work_report, th)
}
