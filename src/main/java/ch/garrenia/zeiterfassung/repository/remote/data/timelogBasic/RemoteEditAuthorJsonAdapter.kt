/*
 * Maps RemoteEditAuthor to and from a JSON object whose "display_name" key feeds the displayName
 * property. fromJson reads both keys in any order, ignores other keys, and builds the author only
 * once the object is closed; toJson writes "id" and then "display_name".
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteEditAuthorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteEditAuthor>() {

    /**
     * Index 0 is "id" and index 1 is "display_name"; these must be the JSON spellings, not the
     * Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    /**
     * 38 is the length of "GeneratedJsonAdapter(RemoteEditAuthor)": 20 + 1 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("RemoteEditAuthor").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteEditAuthor {
        var id: Long? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // The error names both the property "displayName" and the JSON key "display_name",
                // so a failure can be traced from either side.
                1 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: for {"id": 3}, displayName is still null when the loop ends,
        // so missingProperty throws.
        return RemoteEditAuthor(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            displayName = displayName ?: throw Util.missingProperty(
                "displayName", "display_name", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteEditAuthor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
