/*
 * Wraps a photo's file name, which the JSON carries under the key id.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.gallery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteGalleryPhotoElement(
    @Json(name = "id")
    val fileName: String
)
