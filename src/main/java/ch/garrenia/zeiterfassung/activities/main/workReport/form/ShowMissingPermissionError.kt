/*
 * Reports a failed work report load caused by missing permissions, using the general backend
 * missing-permission message and passing the exception.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

fun WorkReportFormFragment.showMissingPermissionError(e: MissingPermissionException) {
    failedToLoadWorkReport(R.string.general_error_backend_missing_permission, e)
}
