/*
 * Request body for a time entry: date, duration and customer_id are required, the other three may
 * be null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePostEntry(
    val date: String,
    val duration: String,
    val customer_id: String,
    val project_id: String?,
    val create_expense: Boolean?,
    val is_holiday: Boolean?,
    )
