/*
 * Holds an error reply with two required text fields, message and rule.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubmitErrorResponse(
    val message: String,
    val rule: String
)
