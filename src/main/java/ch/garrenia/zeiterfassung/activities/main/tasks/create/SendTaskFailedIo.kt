/*
 * Reports an I/O failure while sending a task by passing the generic send-error text and the
 * exception to the fragment's sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import java.io.IOException

/**
 * See [TaskFormFragment.sendTask]
 *
 * @see [com.squareup.moshi.JsonDataException]
 * @see [MissingPermissionException]
 */
class SendTaskFailedIo(
    private val fragment: TaskFormFragment,
    private val e: IOException
) : () -> Unit {
    override fun invoke() {
        fragment.sendFailed(R.string.tasks_form_error_send_data, e)
    }
}
