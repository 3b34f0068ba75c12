/*
 * Reports a Moshi JsonDataException from loading currencies through loadingFailed with the
 * currency error message.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import com.squareup.moshi.JsonDataException

internal suspend fun CreateFragment.reportCurrenciesJsonError(e: JsonDataException) =
    loadingFailed(R.string.expense_create_error_load_currency, e)
