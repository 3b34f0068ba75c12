/*
 * Handles a missing-permission error while an expense is being sent. It logs the error if any
 * Timber tree is planted, then calls sendFailed with the backend missing-permission message.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

import timber.log.Timber

internal fun CreateFragment.sendExpenseMissingPermissionFailure(e: MissingPermissionException) {
    if (Timber.treeCount > 0) {
        Timber.e(e, "couldn't send expense")
    }
    sendFailed(R.string.general_error_backend_missing_permission)
}
