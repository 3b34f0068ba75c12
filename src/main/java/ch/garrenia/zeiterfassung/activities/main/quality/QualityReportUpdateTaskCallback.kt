/*
 * Takes a task list but ignores it, posting the single task captured at construction to
 * selectedReportTask and then passing it to the optional callback.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.data.QualityTask

internal class QualityReportUpdateTaskCallback(
    private val viewModel: QualityReportViewModel,
    private val task: QualityTask?,
    private val callback: Function1<QualityTask?, Unit>?
) : Function1<List<QualityTask?>, Unit> {
    override fun invoke(tasks: List<QualityTask?>) {
        viewModel.selectedReportTask.postValue(task)
        if (callback != null) {
            callback.invoke(task)
        }

    }
}
