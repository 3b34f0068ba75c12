/*
 * Converts SendbirdPushRecipient to and from a JSON object whose keys name and id are both
 * required strings. fromJson accepts the keys in any order, lets a repeated key overwrite its
 * earlier value and skips unknown keys, while toJson always writes name and then id.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class SendbirdPushRecipientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendbirdPushRecipient>() {
    /**
     * selectName returns 0 for name and 1 for id, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The capacity 43 is exactly the length of "GeneratedJsonAdapter(SendbirdPushRecipient)": 21 +
     * 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SendbirdPushRecipient").append(')')
    }

    override fun fromJson(reader: JsonReader): SendbirdPushRecipient? {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull right away. An absent key is
                // found only after endObject, where it throws missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendbirdPushRecipient(name ?: throw Util.missingProperty("name", "name",
                reader), id ?: throw Util.missingProperty("id", "id", reader))
    }

    /**
     * Null input throws instead of writing JSON null; callers use nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: SendbirdPushRecipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
