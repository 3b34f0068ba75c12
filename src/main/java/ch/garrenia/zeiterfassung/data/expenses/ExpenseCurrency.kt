/*
 * Pairs a currency code with the symbol shown for it.
 */
package ch.garrenia.zeiterfassung.data.expenses

data class ExpenseCurrency(
    val code: String,
    val symbol: String,
)
