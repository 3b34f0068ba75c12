/*
 * Holds a task category from the remote JSON, including its deleted flag.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTaskCategory(
    val id: Long,
    val name: String,
    val deleted: Boolean,
)
