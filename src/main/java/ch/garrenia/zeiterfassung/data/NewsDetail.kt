/*
 * Holds a news item's HTML body and its attached documents.
 */
package ch.garrenia.zeiterfassung.data

data class NewsDetail(
    val htmlBody: String,
    val documents: List<NewsDocument>
)
