/*
 * Parses and writes RemoteProject as a JSON object with keys id, name and display_name, all of
 * which must be present and non-null. fromJson holds each value in a nullable local while scanning
 * keys, then checks for absence after the object ends; toJson writes the three keys in that fixed
 * order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteProjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteProject>() {
    /**
     * Index order matches the when branches: id=0, name=1, display_name=2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "display_name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Capacity 35 equals the built length: 21 for the prefix, 13 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RemoteProject").append(')') }

    override fun fromJson(reader: JsonReader): RemoteProject {
        var id: Long? = null
        var name: String? = null
        var display_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws here, at its position in the stream; a key that
                // never appears throws only after endObject below.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", 
                    "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "display_name", "display_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects included, so unknown keys
                    // never leave the reader out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteProject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            display_name = display_name ?: throw Util.missingProperty("display_name", 
                "display_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteProject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)
        writer.endObject()
    }
}
