/*
 * Takes a report but ignores it: posts the task list captured at construction to
 * selectedReportTasks, then hands the same list to the optional callback.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report

internal class QualityReportUpdateTasksSuccess(
    private val viewModel: QualityReportViewModel,
    private val tasks: List<QualityTask>?,
    private val callback: Function1<List<QualityTask?>?, Unit>?
) : Function1<Report?, Unit> {
    override fun invoke(report: Report?) {
        viewModel.selectedReportTasks.postValue(tasks)
        if (callback != null) {
            callback.invoke(tasks)
        }

    }
}
