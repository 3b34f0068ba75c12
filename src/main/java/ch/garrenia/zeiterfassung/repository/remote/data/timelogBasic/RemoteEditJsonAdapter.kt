/*
 * Converts RemoteEdit values to and from JSON objects with the keys timestamp, comment and user,
 * using Moshi. fromJson walks the object once and matches each name against the prebuilt options
 * index. It hands each value to a delegate adapter fetched from Moshi in the constructor, keeps
 * the results in nullable locals, and builds the RemoteEdit only after the object is closed.
 * toJson writes the three keys back in fixed order through the same delegates. timestamp and user
 * are required and must be non-null, while comment may be absent or null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteEditJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteEdit>() {
    /**
     * The order of these names fixes the indices selectName returns, so the when branches in
     * fromJson must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "comment", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "timestamp")

    /**
     * Used for comment, which may be JSON null; a null read is stored as null instead of being
     * rejected like timestamp or user.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    private val remoteEditAuthorAdapter: JsonAdapter<RemoteEditAuthor> =
        moshi.adapter(RemoteEditAuthor::class.java, emptySet(), "user")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RemoteEdit").append(')')
    }

    /**
     * A required key that is present with a null value fails right away through unexpectedNull,
     * while a key missing entirely fails only after the object is closed, through missingProperty.
     * When a key appears twice, its later value wins, because each branch overwrites the local.
     */
    override fun fromJson(reader: JsonReader): RemoteEdit {
        var timestamp: String? = null
        var comment: String? = null
        var user: RemoteEditAuthor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                1 -> comment = nullableStringAdapter.fromJson(reader)
                2 -> user = remoteEditAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before the entry is built, so that the reader is left
        // just past this object for whoever called it.
        reader.endObject()
        return RemoteEdit(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            comment = comment,
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteEdit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        // For a null comment the delegate writes a JSON null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("user")
        remoteEditAuthorAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
