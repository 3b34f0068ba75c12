package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R

/**
 * See [TaskFormFragment.sendTask]
 *
 * @see [com.squareup.moshi.JsonDataException]
 * @see [IOException]
 * @see [MissingPermissionException]
 */
class SendTaskFailedUnknown(private val fragment: TaskFormFragment) : () -> Unit {
    override fun invoke() {
        // No exception exists here, so sendFailed receives null with the generic message.
        fragment.sendFailed(R.string.tasks_form_error_send_data, null)
    }
}
