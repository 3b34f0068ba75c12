/*
 * Holds a news item's summary and a changeable read flag; items sort by date, oldest first.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Date

data class News(
    val id: Long,
    val date: Date,
    val author: Author,
    val title: String,
    val leadText: String,
    val category: String?,
    var isRead: Boolean,
    val thumbnailUrl: String?
) : Comparable<News> {
    /**
     * Only date is compared, so items with equal dates give 0 even when other fields differ.
     */
    override fun compareTo(other: News): Int {
        return date.compareTo(other.date)
    }
}
