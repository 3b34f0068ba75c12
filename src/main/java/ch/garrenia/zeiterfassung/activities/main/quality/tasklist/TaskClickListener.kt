/*
 * Callback through which a task row hands the tapped QualityTask to whoever owns the list.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.tasklist

import ch.garrenia.zeiterfassung.data.QualityTask

interface TaskClickListener {
    fun taskClicked(task: QualityTask)
}
