/*
 * Pairs a news category's numeric id with its display name.
 */
package ch.garrenia.zeiterfassung.data.news

data class NewsCategory(
    val id: Long,
    val name: String
)
