/*
 * Pairs a news category with a mutable flag saying whether it is applied.
 */
package ch.garrenia.zeiterfassung.activities.main.news

import ch.garrenia.zeiterfassung.data.news.NewsCategory

data class Filter(
    val category: NewsCategory,
    var isApplied: Boolean
)
