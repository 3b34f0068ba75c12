/*
 * Success flag and message that Moshi maps to and from JSON.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteJobApplicationResponse(
    val success: Boolean,
    val message: String
)
