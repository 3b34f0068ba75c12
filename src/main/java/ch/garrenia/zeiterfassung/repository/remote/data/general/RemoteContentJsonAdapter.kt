/*
 * Converts RemoteContent to and from a JSON object that holds one required string under "content".
 * Reading walks the object's keys, decodes the matched one through the shared String adapter and
 * skips the rest. A null value throws at once, while an absent key throws only after the object is
 * closed. Writing emits the same single key and rejects a null RemoteContent outright.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteContentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteContent)"

    override fun fromJson(reader: JsonReader): RemoteContent {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteContent(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteContent?) {
        // Wrapping this adapter with nullSafe() handles a null value before toJson is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
