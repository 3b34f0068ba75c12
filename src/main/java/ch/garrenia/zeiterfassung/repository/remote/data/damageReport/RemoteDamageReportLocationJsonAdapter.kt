/*
 * Moshi adapter that maps the JSON key combined_string to combinedString. fromJson walks the
 * object once and keeps the last value seen for the key. toJson writes that one key back under its
 * JSON name, so output reads back in.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.damageReport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * combined_string is required and non-null; unknown keys are skipped.
 */
class RemoteDamageReportLocationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteDamageReportLocation>() {
    /**
     * Options holds JSON names, not property names; index 0 is combined_string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("combined_string")

    /**
     * combinedString here only labels the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "combinedString")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteDamageReportLocation)"

    override fun fromJson(reader: JsonReader): RemoteDamageReportLocation {
        var combinedString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"combined_string": null} fails here, and the error reports both the property
                // name and the JSON name.
                0 -> combinedString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("combinedString", "combined_string", reader)
                -1 -> {
                    // -1 means the name matched nothing; it is still pending, so it is skipped and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {"id": 4}, gets through the loop with null and fails
        // here as missing.
        return RemoteDamageReportLocation(
            combinedString = combinedString
                ?: throw Util.missingProperty("combinedString", "combined_string", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteDamageReportLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("combined_string")
        stringAdapter.toJson(writer, value_.combinedString)
        writer.endObject()
    }
}
