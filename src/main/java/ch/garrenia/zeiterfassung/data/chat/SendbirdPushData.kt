/*
 * Holds one Sendbird chat push payload, with snake_case JSON keys mapped to Kotlin names through
 * @Json. Only pushTitle, sender and notificationAction may be null, and sender and
 * notificationAction also default to null when their keys are absent.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendbirdPushData(
    val channel: SendbirdPushChannel,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "message_id") val messageId: Long,
    val message: String,
    val type: String,
    @Json(name = "unread_message_count") val unreadMessageCount: Int,
    @Json(name = "push_title") val pushTitle: String?,
    val sender: SendbirdPushSender? = null,
    @Json(name = "push_sound") val pushSound: String,
    val recipient: SendbirdPushRecipient,
    @Json(name = "notification_action") val notificationAction: String? = null,
    val category: String,
    @Json(name = "channel_type") val channelType: String
)
