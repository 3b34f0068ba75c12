/*
 * Handles a JSON data error while an expense is being sent. It logs the error if any Timber tree
 * is planted, then reports the generic send error.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import com.squareup.moshi.JsonDataException

import timber.log.Timber

internal fun CreateFragment.sendExpenseJsonFailure(e: JsonDataException) {
    if (Timber.treeCount > 0) {
        Timber.e(e, "couldn't send expense")
    }
    sendFailed(R.string.expense_create_error_send)
}
