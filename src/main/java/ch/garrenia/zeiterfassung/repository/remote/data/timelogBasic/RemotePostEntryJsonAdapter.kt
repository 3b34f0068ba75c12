/*
 * Reads and writes RemotePostEntry as a flat JSON object whose six keys match the property names.
 * fromJson collects each value into a local and builds the entry only once the object closes,
 * throwing if date, duration or customer_id is null or absent; toJson writes all six keys in a
 * fixed order. One string adapter serves the three required strings, while one nullable string
 * adapter and one nullable boolean adapter serve the optional fields.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemotePostEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemotePostEntry>() {
    /**
     * Index order here (date=0 through is_holiday=5) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date", "duration", "customer_id", "project_id", "create_expense",
        "is_holiday")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "project_id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "create_expense")

    /**
     * Capacity 37 is exactly the length of the built text: 21 for the prefix, 15 for the class
     * name, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemotePostEntry").append(')') }

    override fun fromJson(reader: JsonReader): RemotePostEntry {
        var date: String? = null
        var duration: String? = null
        var customer_id: String? = null
        var project_id: String? = null
        var create_expense: Boolean? = null
        var is_holiday: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                1 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration", "duration", reader)
                2 -> customer_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "customer_id", "customer_id", reader)
                // For the three optional fields an explicit JSON null and a missing key both yield
                // null, so the two cases cannot be told apart afterwards.
                3 -> project_id = nullableStringAdapter.fromJson(reader)
                4 -> create_expense = nullableBooleanAdapter.fromJson(reader)
                5 -> is_holiday = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemotePostEntry(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            customer_id = customer_id ?: throw Util.missingProperty("customer_id",
                "customer_id", reader),
            project_id = project_id,
            create_expense = create_expense,
            is_holiday = is_holiday
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemotePostEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("customer_id")
        stringAdapter.toJson(writer, value_.customer_id)
        // Null optional values go through the nullable adapters; whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("project_id")
        nullableStringAdapter.toJson(writer, value_.project_id)
        writer.name("create_expense")
        nullableBooleanAdapter.toJson(writer, value_.create_expense)
        writer.name("is_holiday")
        nullableBooleanAdapter.toJson(writer, value_.is_holiday)
        writer.endObject()
    }
}
