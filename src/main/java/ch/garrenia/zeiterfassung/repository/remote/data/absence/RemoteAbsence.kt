/*
 * Holds one absence as the server sends it in JSON, with a Moshi-generated adapter; fields
 * defaulting to null may be missing from the payload.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAbsence(
    val id: Long,
    val reason_id: Long,
    val title: String? = null,
    val start_time: String,
    val end_time: String,
    val message: String? = null,
    val all_day: Boolean,
    val state: String,
    val comment: String? = null,
    val processed_by: String? = null,
    val documents: String? = null,
)
