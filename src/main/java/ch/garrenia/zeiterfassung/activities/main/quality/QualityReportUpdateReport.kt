/*
 * Saves a report locally, then posts the first stored result to selectedReport and calls the
 * success callback. A null report, a missing repository manager or an empty result calls
 * failedCallback with null instead.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report

internal suspend fun updateReport(
    report: Report?,
    failedCallback: Function1<Exception?, Unit>?,
    viewModel: QualityReportViewModel,
    callback: Function1<Report?, Unit>?
) {
    val updatedReports = if (report != null) viewModel.repositoryManager?.updateReportLocal(
            report
        ) else null
    if (updatedReports != null) {
        val updateReport = updatedReports.firstOrNull()
        if (updateReport != null) {
            viewModel.selectedReport.postValue(updateReport)
            callback?.invoke(updateReport)
            return
        }
    }

    if (failedCallback != null) {
        failedCallback.invoke(null)
    }

}
