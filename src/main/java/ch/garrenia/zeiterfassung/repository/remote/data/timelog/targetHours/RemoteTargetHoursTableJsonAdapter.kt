/*
 * Converts a JSON object with "saldo" and "lines" to and from RemoteTargetHoursTable, using a
 * Double adapter and a row-list adapter, both fetched from Moshi once in the constructor. fromJson
 * collects the fields into nullable locals as it walks the object and builds the table only after
 * endObject, so key order in the JSON does not matter. toJson writes the same two keys back in a
 * fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteTargetHoursTableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteTargetHoursTable>() {

    /**
     * selectName returns the index of a key in this list, so 0 is "saldo" and 1 is "lines"; it
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saldo", "lines")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "saldo")

    private val listOfRemoteTargetHoursRowAdapter: JsonAdapter<List<RemoteTargetHoursRow>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, RemoteTargetHoursRow::class.java,
            ),
            emptySet(),
            "lines",
        )

    /**
     * The capacity 44 is the length of "GeneratedJsonAdapter(RemoteTargetHoursTable)": 20 + 1 + 22
     * + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("RemoteTargetHoursTable").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteTargetHoursTable {
        var saldo: Double? = null
        var lines: List<RemoteTargetHoursRow>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a missing key fails only after
                // the loop; a repeated key keeps its last value.
                0 -> saldo = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saldo", "saldo", reader)
                1 -> lines = listOfRemoteTargetHoursRowAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lines", "lines", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteTargetHoursTable(
            saldo = saldo ?: throw Util.missingProperty("saldo", "saldo", reader),
            lines = lines ?: throw Util.missingProperty("lines", "lines", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteTargetHoursTable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saldo")
        doubleAdapter.toJson(writer, value_.saldo)
        writer.name("lines")
        listOfRemoteTargetHoursRowAdapter.toJson(writer, value_.lines)
        writer.endObject()
    }
}
