/*
 * Holds a directory element's id, title and type from JSON; an absent photo_count leaves
 * photoCount at its default of -1.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.gallery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteGalleryDirectoryElement(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "photo_count")
    val photoCount: Int = -1
)
