/*
 * Reports a send rejected for missing permission by passing the backend permission-error text, not
 * the generic send-error text, and the exception to sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

/**
 * See [TaskFormFragment.sendTask]
 *
 * @see [com.squareup.moshi.JsonDataException]
 * @see [IOException]
 */
class SendTaskFailedPermission(
    private val fragment: TaskFormFragment,
    private val e: MissingPermissionException
) : () -> Unit {
    override fun invoke() {
        fragment.sendFailed(R.string.general_error_backend_missing_permission, e)
    }
}
