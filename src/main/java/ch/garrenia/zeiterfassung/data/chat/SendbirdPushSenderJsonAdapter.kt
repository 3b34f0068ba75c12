/*
 * Converts SendbirdPushSender to and from a JSON object with Moshi. Reading walks the object's
 * keys and stores each known key in one of four nullable locals. The value is built only after the
 * object closes, so every key must be present and non-null. Writing emits all four keys in a fixed
 * order. Both directions share one boolean adapter and one string adapter, which are fetched once
 * at construction.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendbirdPushSenderJsonAdapter(moshi: Moshi) : JsonAdapter<SendbirdPushSender>() {
    /**
     * selectName returns a position in this list, so entries 0 to 3 must stay aligned with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "require_auth_for_profile_image", "profile_url", "name",
            "id"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(), "requireAuthForProfileImage"
        )

    /**
     * This single string adapter serves profile_url, name and id, although it is requested under
     * the profileUrl name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "profileUrl"
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SendbirdPushSender").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, and a JSON null fails at that key. An absent
     * key fails only after the whole object is read; for example, {"name":"A","id":"1"} reports
     * requireAuthForProfileImage as missing.
     */
    override fun fromJson(reader: JsonReader): SendbirdPushSender {
        var requireAuthForProfileImage: Boolean? = null
        var profileUrl: String? = null
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options and yields its index, or -1 for a key not
            // listed there.
            when (reader.selectName(options)) {
                0 -> requireAuthForProfileImage = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requireAuthForProfileImage",
                        "require_auth_for_profile_image",
                        reader
                    )
                1 -> profileUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "profileUrl",
                        "profile_url", reader
                    )
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name", "name",
                        reader
                    )
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, so the loop resumes at the next key rather than
                    // reading this value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, and the checks run in
        // constructor-argument order.
        return SendbirdPushSender(
            requireAuthForProfileImage = requireAuthForProfileImage
                ?: throw Util.missingProperty(
                    "requireAuthForProfileImage",
                    "require_auth_for_profile_image", reader
                ),
            profileUrl = profileUrl ?: throw Util.missingProperty(
                "profileUrl",
                "profile_url", reader
            ),
            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            id = id ?: throw Util.missingProperty(
                "id", "id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendbirdPushSender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use their JSON names, not the Kotlin property names, so the output can be read back
        // by fromJson.
        writer.beginObject()
        writer.name("require_auth_for_profile_image")
        booleanAdapter.toJson(
            writer,
            value_.requireAuthForProfileImage
        )
        writer.name("profile_url")
        stringAdapter.toJson(
            writer,
            value_.profileUrl
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name
        )
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id
        )
        writer.endObject()
    }
}
