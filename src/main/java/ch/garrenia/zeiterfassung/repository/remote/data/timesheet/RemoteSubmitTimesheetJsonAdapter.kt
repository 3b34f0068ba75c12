/*
 * Reads and writes RemoteSubmitTimesheet as a JSON object with one nullable date key and skips any
 * other keys. Because date has no default value, fromJson needs no bitmask and no reflective
 * constructor.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ArrayReturn", "NestedLambdaShadowedImplicitParameter",
    "RedundantExplicitType", "LocalVariableName")
public class RemoteSubmitTimesheetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteSubmitTimesheet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    @Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader): RemoteSubmitTimesheet {
        // A missing key and an explicit null both leave date null; if the key is repeated, the
        // last value wins.
        var init_date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // date
                    init_date = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteSubmitTimesheet(
            date = init_date,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteSubmitTimesheet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        // A null date is written through nullValue, so whether the date key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 characters of prefix, 21 of the class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RemoteSubmitTimesheet").append(')')
    }
}
