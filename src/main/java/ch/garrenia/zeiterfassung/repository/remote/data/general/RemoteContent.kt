package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonClass

/**
 * A response that holds only an HTML content string. Moshi looks up RemoteContentJsonAdapter in
 * this package.
 */
@JsonClass(generateAdapter = true)
data class RemoteContent(
    val content: String,
)
