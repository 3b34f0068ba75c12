package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonClass

/**
 * The HTML body of a news item and its documents. Every key is required.
 */
@JsonClass(generateAdapter = true)
data class RemoteNewsContent(
    val id: Long,
    val content: String,
    val documents: List<RemoteNewsDocument>,
)
