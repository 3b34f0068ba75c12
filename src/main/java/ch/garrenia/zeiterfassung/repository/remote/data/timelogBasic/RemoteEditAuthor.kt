/*
 * Holds the author of an edit: a numeric id and the name read from display_name.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteEditAuthor(
    @Json(name = "id") val id: Long,
    @Json(name = "display_name") val displayName: String,
)
