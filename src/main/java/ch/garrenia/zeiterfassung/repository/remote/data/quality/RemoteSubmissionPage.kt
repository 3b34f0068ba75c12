/*
 * One page of submissions plus the nullable next_page_url string.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubmissionPage(
    val data: List<RemoteSubmission>,
    val next_page_url: String?
)
