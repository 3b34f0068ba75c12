/*
 * Reports a failed work report load caused by an IOException, using the generic load error
 * message.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import java.io.IOException

fun WorkReportFormFragment.showLoadWorkReportIoError(e: IOException) {
    failedToLoadWorkReport(R.string.work_report_form_error_load_work_report, e)
}
