/*
 * Converts RemoteWorkReport to and from a JSON object with the keys id, name, report_date and
 * status, where name carries the customer field. fromJson matches each key by index, hands its
 * value to a shared long or string adapter, and builds the report only after the whole object is
 * read. toJson writes the same four keys in a fixed order, so a written report reads back with the
 * same values.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteWorkReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReport>() {
    /**
     * The index of each name here is the branch number that selectName yields in fromJson, so
     * reordering these names changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "report_date",
        "status",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "customer",
    )

    /**
     * Capacity 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RemoteWorkReport").append(')')
    }

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, an explicit null
     * fails at once, and a missing key fails only after the object has ended.
     */
    override fun fromJson(reader: JsonReader): RemoteWorkReport {
        var id: Long? = null
        var customer: String? = null
        var reportDate: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                // The JSON key "name" holds the customer
                1 ->
                    customer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customer",
                        "name",
                        reader,
                    )

                2 ->
                    reportDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reportDate",
                        "report_date",
                        reader,
                    )

                3 ->
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the unknown key's
                    // whole value, nested objects or arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared; the error names both the Kotlin
        // field and its JSON key.
        return RemoteWorkReport(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            customer = customer ?: throw Util.missingProperty("customer", "name", reader),
            reportDate = reportDate ?: throw Util.missingProperty("reportDate", "report_date",
                    reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    /**
     * A null report is rejected rather than written as JSON null; callers that need null go
     * through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteWorkReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("report_date")
        stringAdapter.toJson(writer, value_.reportDate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
