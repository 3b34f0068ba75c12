/*
 * Reports a MissingPermissionException through loadingFailed, using the general backend
 * missing-permission message rather than the currency one.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

internal suspend fun CreateFragment.reportMissingPermission(e: MissingPermissionException) =
    loadingFailed(R.string.general_error_backend_missing_permission, e)
