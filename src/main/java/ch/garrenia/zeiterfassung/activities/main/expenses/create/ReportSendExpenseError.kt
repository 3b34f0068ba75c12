/*
 * Logs a send failure when a Timber tree is planted, then shows the send error through sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import timber.log.Timber

internal suspend fun CreateFragment.reportSendExpenseError() {
    if (Timber.treeCount > 0) {
        Timber.e("couldn't send expense")
    }
    sendFailed(R.string.expense_create_error_send)
}
