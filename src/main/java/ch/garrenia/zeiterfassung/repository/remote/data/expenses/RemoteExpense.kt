/*
 * Holds one expense read from JSON by Moshi, where property names match the snake_case keys and
 * absent optional fields default to null or an empty list.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonClass

/**
 * Moshi then uses a dedicated adapter class rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class RemoteExpense(
    val id: Long,
    val date: String,
    val type: RemoteExpenseType,
    val total_amount_incl_vat: Double,
    val currency: String,
    val title: String? = null,
    val description: String? = null,
    val status: String,
    val approval_comment: String? = null,
    val can_delete: Boolean? = null,
    val documents: List<String> = emptyList()
)
