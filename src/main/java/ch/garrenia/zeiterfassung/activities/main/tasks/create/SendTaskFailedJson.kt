/*
 * Reports a JSON data failure while sending a task by passing the generic send-error text and the
 * exception to sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import com.squareup.moshi.JsonDataException

/**
 * See [TaskFormFragment.sendTask]
 *
 * @see [MissingPermissionException]
 * @see [IOException]
 */
class SendTaskFailedJson(
    private val fragment: TaskFormFragment,
    private val e: JsonDataException
) : () -> Unit {
    override fun invoke() {
        fragment.sendFailed(R.string.tasks_form_error_send_data, e)
    }
}
