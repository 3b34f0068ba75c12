/*
 * Holds a URL and an optional title as read from JSON.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.wv

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWVUrl(
    val title: String? = null,
    val url: String?,
)
