/*
 * Holds one news row's ready-to-display values next to its source News; the visibility fields are
 * Ints, and unreadIndicatorVisibility alone can change after creation.
 */
package ch.garrenia.zeiterfassung.activities.main.news.newsList

import ch.garrenia.zeiterfassung.data.News

data class NewsElement(
    val news: News,
    val thumbnailUrl: String?,
    val thumbnailVisibility: Int,
    val dateString: String,
    val title: String,
    val category: String,
    val categoryVisibility: Int,
    var unreadIndicatorVisibility: Int,
    val leadText: String
)
