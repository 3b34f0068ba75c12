package ch.garrenia.zeiterfassung.repository.remote.data.chat

import com.squareup.moshi.JsonClass

/**
 * The chat session token the backend issues for the logged in user. It is also stored locally as
 * JSON with the same key.
 */
@JsonClass(generateAdapter = true)
data class RemoteSessionToken(
    val token: String,
)
