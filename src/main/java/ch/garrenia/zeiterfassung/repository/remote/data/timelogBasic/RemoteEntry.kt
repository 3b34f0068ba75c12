/*
 * Holds one remote time-log entry with its edit history, read and written through
 * RemoteEntryJsonAdapter.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so JSON missing any key is rejected.
 */
@JsonClass(generateAdapter = true)
data class RemoteEntry(
    val id: Long,
    val start: String,
    val endTime: String,
    val duration: Long,
    val created_at: String,
    val customer_name: String,
    val edits: List<RemoteEdit>
)
