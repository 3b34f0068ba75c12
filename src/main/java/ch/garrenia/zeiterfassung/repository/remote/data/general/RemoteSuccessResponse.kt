/*
 * Generic success result; message defaults to null when the response omits it.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSuccessResponse(
    val success: Boolean,
    val message: String? = null,
)
