/*
 * Holds an expense type as nested in RemoteExpense JSON. @JsonClass has Moshi generate its
 * adapter, and only id, name_code and calculation_type_code are required.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteExpenseType(
    val id: Long,
    val name_code: String,
    val calculation_type_code: String,
    val requires_amount: Int? = null,
    val requires_hours: Int? = null,
    val requires_receipt: Int? = null,
    val daily_rate: Double? = null,
    val hourly_rate: Double? = null,
)
