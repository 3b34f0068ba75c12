/*
 * Reduces WorkManager's six work states to three, each carrying a string resource id.
 */
package ch.garrenia.zeiterfassung.data

import androidx.work.WorkInfo
import ch.garrenia.zeiterfassung.R

enum class WorkerState(val nameRes: Int) {
    ENQUEUED(R.string.timelog_qr_state_enqueued_value),
    SUCCEEDED(R.string.timelog_qr_state_succeeded_value),
    FAILED(R.string.timelog_qr_state_failed_value);


    companion object {
        /**
         * RUNNING and BLOCKED count as ENQUEUED and CANCELLED as FAILED; with no else branch, a
         * new WorkInfo.State would stop compilation.
         */
        fun fromWorkInfoState(workInfoState: WorkInfo.State): WorkerState   {
            return when (workInfoState) {
                WorkInfo.State.ENQUEUED -> ENQUEUED
                WorkInfo.State.RUNNING -> ENQUEUED
                WorkInfo.State.SUCCEEDED -> SUCCEEDED
                WorkInfo.State.FAILED -> FAILED
                WorkInfo.State.BLOCKED -> ENQUEUED
                WorkInfo.State.CANCELLED -> FAILED
            }
        }
    }
}
