/*
 * Reports a failed work report load with the generic load error message and no cause.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R

fun WorkReportFormFragment.showLoadWorkReportError() {
    failedToLoadWorkReport(R.string.work_report_form_error_load_work_report, null)
}
