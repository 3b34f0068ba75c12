/*
 * Converts SendbirdPushData to and from a JSON object with Moshi, mapping snake_case keys such as
 * created_at and unread_message_count onto the class's constructor parameters. fromJson reads keys
 * in any order into local variables and hands nested objects and scalar values to child adapters,
 * which are fetched once from the Moshi instance when the adapter is built. A required key that is
 * absent raises missingProperty, and a JSON null for a required key raises unexpectedNull. The
 * optional sender and notificationAction are tracked in a bit mask. That mask decides whether the
 * plain constructor or the defaults constructor builds the result, and the defaults constructor is
 * looked up by reflection once and cached in a volatile field shared across calls.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * The child adapter lookups run in the property initializers, so a Moshi instance that cannot
 * supply an adapter for SendbirdPushChannel, SendbirdPushSender or SendbirdPushRecipient fails
 * when this adapter is constructed, not on the first parse.
 */
class SendbirdPushDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendbirdPushData>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson. Index 7 is sender and index 10 is notification_action, which are also the bit
     * numbers cleared in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel",
            "created_at", "message_id", "message", "type", "unread_message_count",
            "push_title", "sender", "push_sound", "recipient", "notification_action",
            "category", "channel_type")

    private val sendbirdPushChannelAdapter: JsonAdapter<SendbirdPushChannel> =
            moshi.adapter(SendbirdPushChannel::class.java, emptySet(), "channel")

    /**
     * One Long adapter serves both created_at and message_id; the last argument only labels error
     * messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "unreadMessageCount")

    /**
     * Used for push_title and notification_action, where a JSON null is kept as null instead of
     * being rejected as it is for stringAdapter's fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pushTitle")

    private val nullableSendbirdPushSenderAdapter: JsonAdapter<SendbirdPushSender?> =
            moshi.adapter(SendbirdPushSender::class.java, emptySet(), "sender")

    private val sendbirdPushRecipientAdapter: JsonAdapter<SendbirdPushRecipient> =
            moshi.adapter(SendbirdPushRecipient::class.java, emptySet(), "recipient")

    /**
     * Filled on the first parse that needs defaults. Volatile makes a constructor stored by one
     * thread visible to the others, and if two threads race they only repeat the same reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SendbirdPushData>? = null

    /**
     * The capacity 38 is exactly the length of "GeneratedJsonAdapter(SendbirdPushData)": 21 + 16 +
     * 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SendbirdPushData").append(')')
    }

    override fun fromJson(reader: JsonReader): SendbirdPushData? {
        reader.beginObject()
        var channel: SendbirdPushChannel? = null
        var createdAt: Long? = null
        var messageId: Long? = null
        var message: String? = null
        var type: String? = null
        var unreadMessageCount: Int? = null
        var pushTitle: String? = null
        var sender: SendbirdPushSender? = null
        var pushSound: String? = null
        var recipient: SendbirdPushRecipient? = null
        var notificationAction: String? = null
        var category: String? = null
        var channelType: String? = null
        // Starts with every bit set. Bit n stands for constructor parameter n, and a set bit tells
        // the defaults constructor to use that parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> channel = sendbirdPushChannelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channel", "channel", reader)
                1 -> createdAt = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "created_at", reader)
                2 -> messageId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messageId", "message_id", reader)
                3 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                5 -> unreadMessageCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unreadMessageCount",
                        "unread_message_count", reader)
                // push_title has no mask bit, so when the key is absent the constructor simply
                // receives null.
                6 -> pushTitle = nullableStringAdapter.fromJson(reader)
                7 -> {
                    sender = nullableSendbirdPushSenderAdapter.fromJson(reader)
                    // Clears bit 7 to record that sender was present, even when its value was JSON
                    // null, so the explicit null is kept instead of the default.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> pushSound = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pushSound", "push_sound", reader)
                9 -> recipient = sendbirdPushRecipientAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recipient", "recipient", reader)
                10 -> {
                    notificationAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> category = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("category", "category", reader)
                12 -> channelType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channelType", "channel_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFB7F is -1 with bits 7 (0x80) and 10 (0x400) cleared, so it matches only when both
        // sender and notification_action were read. For example, if only sender was present, mask0
        // is 0xFFFFFF7F and the reflective path runs, giving notificationAction its default.
        if (mask0 == 0xFFFFFB7F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SendbirdPushData(channel ?: throw Util.missingProperty("channel",
                    "channel", reader), createdAt ?: throw
                    Util.missingProperty("createdAt", "created_at", reader),
                    messageId ?: throw Util.missingProperty("messageId", "message_id",
                            reader), message ?: throw Util.missingProperty("message",
                    "message", reader), type ?: throw
                    Util.missingProperty("type", "type", reader),
                    unreadMessageCount ?: throw
                    Util.missingProperty("unreadMessageCount",
                    "unread_message_count", reader), pushTitle, sender, pushSound ?:
                    throw Util.missingProperty("pushSound", "push_sound", reader),
                    recipient ?: throw Util.missingProperty("recipient",
                    "recipient", reader), notificationAction, category ?: throw
                    Util.missingProperty("category", "category", reader),
                    channelType ?: throw Util.missingProperty("channelType",
                            "channel_type", reader))
        }
        // Some defaulted parameters are absent; use the synthetic constructor with the default mask.
        val localConstructor: Constructor<SendbirdPushData> = this.constructorRef ?:
        SendbirdPushData::class.java.getDeclaredConstructor(SendbirdPushChannel::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, SendbirdPushSender::class.java, String::class.java,
        SendbirdPushRecipient::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The required values are checked again on this path. The trailing mask0 tells the
        // synthetic constructor which parameters receive defaults, and the null fills the
        // DefaultConstructorMarker slot, which only separates that constructor's signature from
        // the plain one.
        return localConstructor.newInstance(channel ?: throw Util.missingProperty(
                "channel", "channel", reader), createdAt ?: throw
                Util.missingProperty("createdAt", "created_at", reader), messageId ?:
                throw Util.missingProperty("messageId", "message_id", reader), message
                ?: throw Util.missingProperty("message", "message", reader), type
                ?: throw Util.missingProperty("type", "type", reader),
                unreadMessageCount ?: throw Util.missingProperty("unreadMessageCount",
                        "unread_message_count", reader), pushTitle, sender, pushSound
                ?: throw Util.missingProperty("pushSound", "push_sound", reader),
                recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
                notificationAction, category ?: throw Util.missingProperty("category",
                        "category", reader), channelType ?: throw
                Util.missingProperty("channelType", "channel_type", reader),
                mask0, /* DefaultConstructorMarker */ null)
    }

    /**
     * Writes all thirteen keys in a fixed order, whether or not they were present when the value
     * was read. A null value_ throws, so callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SendbirdPushData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        sendbirdPushChannelAdapter.toJson(writer, value_.channel)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("message_id")
        longAdapter.toJson(writer, value_.messageId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("unread_message_count")
        intAdapter.toJson(writer, value_.unreadMessageCount)
        writer.name("push_title")
        // A null pushTitle, sender or notificationAction is written as JSON null, and the writer
        // drops the name/value pair unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.pushTitle)
        writer.name("sender")
        nullableSendbirdPushSenderAdapter.toJson(writer, value_.sender)
        writer.name("push_sound")
        stringAdapter.toJson(writer, value_.pushSound)
        writer.name("recipient")
        sendbirdPushRecipientAdapter.toJson(writer, value_.recipient)
        writer.name("notification_action")
        nullableStringAdapter.toJson(writer, value_.notificationAction)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("channel_type")
        stringAdapter.toJson(writer, value_.channelType)
        writer.endObject()
    }
}
