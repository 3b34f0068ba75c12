/*
 * Holds one page of remote entries plus a nullable URL for the next page.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePage(
    val data: List<RemoteEntry>,
    val next_page_url: String?
)
