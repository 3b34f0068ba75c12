package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.JsonClass

/**
 * The user the push was sent to. Both keys are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class SendbirdPushRecipient(
    val name: String,
    val id: String
)
