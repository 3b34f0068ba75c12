/*
 * Holds one expense as immutable data. Title, description, date and hours may be absent, and
 * imageNames defaults to empty.
 */
package ch.garrenia.zeiterfassung.data.expenses

import java.time.LocalDate

data class Expense(
    val id: Long,
    val type: ExpenseType,
    val title: String?,
    val description: String?,
    val date: LocalDate?,
    val hours: Int?,
    val total: Double,
    val currency: String,
    val status: ExpenseStatus,
    val reason: String?,
    val canDelete: Boolean,
    val imageNames: List<String> = emptyList(),
)
