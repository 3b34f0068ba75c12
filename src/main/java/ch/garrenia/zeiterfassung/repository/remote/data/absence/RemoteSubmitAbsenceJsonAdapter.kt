/*
 * Converts RemoteSubmitAbsence to and from a JSON object whose keys match the property names.
 * fromJson walks the object once, matches each key against the options table and stores its value
 * in a local nullable slot, reading through delegate adapters taken from the Moshi instance at
 * construction. Once the object closes, the five required values are checked before the instance
 * is built, while title and comment may stay null. toJson writes all seven keys in a fixed order
 * through the same delegates.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteSubmitAbsenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSubmitAbsence>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "reason_id", "start_time", "end_time",
        "all_day", "state", "comment"
    )

    /**
     * Shared by title and comment, which both accept JSON null, unlike stringAdapter, which serves
     * the three required text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "reason_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start_time")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "all_day")

    /**
     * Every slot starts null so the final check can tell a missing key from a present one; a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RemoteSubmitAbsence {
        var reason_id: Long? = null
        var start_time: String? = null
        var end_time: String? = null
        var all_day: Boolean? = null
        var state: String? = null
        var title: String? = null
        var comment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // A required key given explicitly as null, e.g. "reason_id": null, fails here at
                // once instead of at the final check.
                1 -> reason_id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason_id", "reason_id", reader)

                2 -> start_time = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start_time", "start_time", reader)

                3 -> end_time = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end_time", "end_time", reader)

                4 -> all_day = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("all_day", "all_day", reader)

                5 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)

                6 -> comment = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared throws here, so an object lacking end_time is
        // rejected even when every other field parsed.
        return RemoteSubmitAbsence(
            title = title,
            reason_id = reason_id ?: throw Util.missingProperty("reason_id", "reason_id", reader),
            start_time = start_time ?: throw Util.missingProperty("start_time", "start_time", reader),
            end_time = end_time ?: throw Util.missingProperty("end_time", "end_time", reader),
            all_day = all_day ?: throw Util.missingProperty("all_day", "all_day", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSubmitAbsence?) {
        // A null value is refused, so callers that need null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("reason_id"); longAdapter.toJson(writer, value_.reason_id)
        writer.name("start_time"); stringAdapter.toJson(writer, value_.start_time)
        writer.name("end_time"); stringAdapter.toJson(writer, value_.end_time)
        writer.name("all_day"); booleanAdapter.toJson(writer, value_.all_day)
        writer.name("state"); stringAdapter.toJson(writer, value_.state)
        writer.name("comment"); nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSubmitAbsence)"
}
