/*
 * Moshi adapter for RemoteSessionToken. fromJson matches each key against the options table by
 * index and keeps the token it finds, and toJson writes the single key back. A missing or null
 * token ends in a JsonDataException from Util.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * token is required and non-null; unknown keys (e.g. the expiry) are skipped.
 */
class RemoteSessionTokenJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSessionToken>() {
    /**
     * fromJson branches on these indexes; 0 is token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    /**
     * The last argument only names the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSessionToken)"

    override fun fromJson(reader: JsonReader): RemoteSessionToken {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once. If the key repeats, the later value wins.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so an object such as {} reaches this point and fails as
        // missing.
        return RemoteSessionToken(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSessionToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
