package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The author of a news item. Every key is required.
 */
@JsonClass(generateAdapter = true)
data class RemoteAuthor(
    val id: Long,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
)
