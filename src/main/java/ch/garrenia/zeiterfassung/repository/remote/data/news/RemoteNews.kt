package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonClass

/**
 * One entry of the news list. category, read and thumbnailUrl may be absent; RemoteNewsJsonAdapter
 * then uses the defaults below through the synthetic defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class RemoteNews(
    val id: Long,
    val date: String,
    val author: RemoteAuthor,
    val title: String,
    val leadText: String,
    val category: String? = null,
    val read: Boolean = false,
    val thumbnailUrl: String? = null,
)
