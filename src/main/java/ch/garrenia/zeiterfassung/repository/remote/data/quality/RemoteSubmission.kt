/*
 * One submission record: id and submitted_at are required, while filename, customerName and
 * taskName may be null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubmission(
    val id: Long,
    val filename: String?,
    val customerName: String?,
    val taskName: String?,
    val submitted_at: String
)
