/*
 * Moshi adapter for RemoteCategory with two required keys, id and name. fromJson reads them in any
 * order and builds the category once the object is closed. toJson writes both back under the same
 * names.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * id and name are required and non-null; unknown keys are skipped.
 */
class RemoteCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCategory>() {
    /**
     * Index 0 is id and 1 is name; the when in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteCategory)"

    override fun fromJson(reader: JsonReader): RemoteCategory {
        // The locals start as null, so a key that never appears can be told apart from one that
        // was read.
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once. If a key repeats, the last value wins.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Example: in {"id": 2, "name": "X", "color": "red"}, color is skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so {"name": "X"} fails here as missing id.
        return RemoteCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
