/*
 * Pairs a currency code with its symbol; both must be non-null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteExpenseCurrency(
    val code: String,
    val symbol: String
)
