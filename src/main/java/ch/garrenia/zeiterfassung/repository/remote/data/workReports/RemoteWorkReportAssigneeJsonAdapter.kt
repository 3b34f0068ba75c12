/*
 * Converts a RemoteWorkReportAssignee to and from a JSON object with the keys id and display_name.
 * fromJson reads the keys in any order through the long and string adapters and skips unknown
 * ones. Both keys are required: an explicit null fails at once, and a missing key fails after the
 * object is closed. Since neither property has a default, the constructor is called directly with
 * no reflection.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteWorkReportAssigneeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteWorkReportAssignee>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "display_name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("RemoteWorkReportAssignee").append(')')
        }

    override fun fromJson(reader: JsonReader): RemoteWorkReportAssignee {
        reader.beginObject()

        var id: Long? = null
        var displayName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here rather than being stored, so a null
                // left after the loop always means the key was absent.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, nested ones included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The missingProperty checks run only after endObject, so a well-formed object with no
        // display_name still fails here.
        return RemoteWorkReportAssignee(
            id ?: throw Util.missingProperty("id", "id", reader),
            displayName ?: throw Util.missingProperty("displayName", "display_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteWorkReportAssignee?) {
        // Only a non-null value can be written; nullSafe wrapping is needed to emit JSON null.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
