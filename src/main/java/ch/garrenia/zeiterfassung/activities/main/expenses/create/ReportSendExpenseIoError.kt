/*
 * Logs the IOException with Timber when a tree is planted, then shows the send error through
 * sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import java.io.IOException

import timber.log.Timber

internal suspend fun CreateFragment.reportSendExpenseIoError(e: IOException) {
    if (Timber.treeCount > 0) {
        Timber.e(e, "couldn't send expense")
    }
    sendFailed(R.string.expense_create_error_send)
}
