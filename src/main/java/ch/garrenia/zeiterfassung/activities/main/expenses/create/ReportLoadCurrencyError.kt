/*
 * Reports a currency-loading failure that has no exception, passing null to loadingFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

internal suspend fun CreateFragment.reportLoadCurrencyError() =
    loadingFailed(R.string.expense_create_error_load_currency, null)
