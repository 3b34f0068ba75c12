/*
 * Holds the sender of a Sendbird push payload as four required JSON fields, read and written
 * through Moshi.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SendbirdPushSender(
    @Json(name = "require_auth_for_profile_image") val requireAuthForProfileImage: Boolean,
    @Json(name = "profile_url") val profileUrl: String,
    val name: String,
    val id: String
)
