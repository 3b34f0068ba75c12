/*
 * Holds one edit: its timestamp as text, a nullable comment, and the author who made it.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteEdit(
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "comment") val comment: String?,
    @Json(name = "user") val user: RemoteEditAuthor,
)
