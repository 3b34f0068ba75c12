/*
 * Pairs a URL with an optional title.
 */
package ch.garrenia.zeiterfassung.data

data class WVUrl(
    val title: String?,
    val url: String,
)
