/*
 * Holds a channel's name and URL, with the URL read from the JSON key channel_url.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendbirdPushChannel(
    val name: String,
    @Json(name = "channel_url") val channelUrl: String
)
