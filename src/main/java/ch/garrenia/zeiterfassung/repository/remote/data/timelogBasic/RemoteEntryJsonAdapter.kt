/*
 * Converts RemoteEntry values to and from JSON objects with seven keys, whose snake_case names
 * match the Kotlin property names exactly. fromJson reads the names in any order and dispatches
 * each through the options index to one of three delegate adapters, which are fetched from Moshi
 * once in the constructor. The values stay in nullable locals until the object closes. All seven
 * properties are required and non-null, so a JSON null fails at its key and an absent key fails
 * when the entry is built. toJson writes the keys back in declaration order and passes the edits
 * array to the list adapter.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteEntry>() {
    /**
     * Positions 0 to 6 here are the case labels in fromJson; reordering or inserting a name
     * without changing both shifts every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "endTime", "duration",
            "created_at", "customer_name", "edits")

    /**
     * One delegate serves both id and duration; a JSON number with a fraction, or one outside the
     * Long range, makes the read fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by start, endTime, created_at and customer_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "start")

    /**
     * Built from a parameterized List<RemoteEdit> type so that Moshi knows the element type and
     * turns each array element into a RemoteEdit.
     */
    private val listOfRemoteEditAdapter: JsonAdapter<List<RemoteEdit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteEdit::class.java), emptySet(),
            "edits")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RemoteEntry").append(')')
    }

    /**
     * Example: for {"id":7,"duration":null} reading stops at duration with unexpectedNull; for
     * {"id":7} alone, reading completes and missingProperty is thrown for start, the first absent
     * property in the constructor call.
     */
    override fun fromJson(reader: JsonReader): RemoteEntry {
        var id: Long? = null
        var start: String? = null
        var endTime: String? = null
        var duration: Long? = null
        var created_at: String? = null
        var customer_name: String? = null
        var edits: List<RemoteEdit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
                        reader)
                2 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "endTime", reader)
                3 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                4 -> created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
                        "created_at", reader)
                5 -> customer_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer_name",
                        "customer_name", reader)
                6 -> edits = listOfRemoteEditAdapter.fromJson(reader) ?: throw Util.unexpectedNull("edits",
                        "edits", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means missing-property errors are raised only after every key
        // has been read.
        reader.endObject()
        return RemoteEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            created_at = created_at ?: throw Util.missingProperty("created_at", "created_at", reader),
            customer_name = customer_name ?: throw Util.missingProperty("customer_name", "customer_name",
                    reader),
            edits = edits ?: throw Util.missingProperty("edits", "edits", reader)
        )
    }

    /**
     * Keys are always written in this fixed order, so the output can list them in a different
     * order than the input fromJson accepted.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("customer_name")
        stringAdapter.toJson(writer, value_.customer_name)
        writer.name("edits")
        // An empty list is written as []; the value is never null here, since the property is
        // non-null.
        listOfRemoteEditAdapter.toJson(writer, value_.edits)
        writer.endObject()
    }
}
