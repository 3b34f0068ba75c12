/*
 * Reports a currency-loading IOException through loadingFailed with the currency error message.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import java.io.IOException

internal suspend fun CreateFragment.reportCurrenciesIoError(e: IOException) =
    loadingFailed(R.string.expense_create_error_load_currency, e)
