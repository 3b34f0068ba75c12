/*
 * Reads and writes RemoteSubmitErrorResponse as a JSON object with the keys message and rule, both
 * handled by one non-null string adapter obtained from Moshi. fromJson collects each key into a
 * nullable local and skips unknown keys. It builds the object only when both values were seen,
 * while toJson emits both keys in that order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteSubmitErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSubmitErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message", "rule"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): RemoteSubmitErrorResponse {
        var message: String? = null
        var rule: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws immediately instead of being stored.
                0 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> rule = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rule", "rule", reader)
                -1 -> {
                    // Unknown keys such as "code" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If either key was absent, e.g. a body holding only message, missingProperty throws
        // instead of a partial object being returned.
        return RemoteSubmitErrorResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            rule = rule ?: throw Util.missingProperty("rule", "rule", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSubmitErrorResponse?) {
        // A null value is rejected instead of being written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message"); stringAdapter.toJson(writer, value_.message)
        writer.name("rule"); stringAdapter.toJson(writer, value_.rule)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSubmitErrorResponse)"
}
