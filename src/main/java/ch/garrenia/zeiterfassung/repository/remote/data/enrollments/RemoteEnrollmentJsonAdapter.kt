/*
 * Moshi adapter that reads an enrollment key by key into locals and builds RemoteEnrollment only
 * after endObject, so required keys are checked once the whole object has been read. It keeps one
 * adapter per JSON type. The question list goes to whatever adapter Moshi supplies for
 * List<RemoteEnrollmentQuestion>. toJson writes the keys in the same order as options.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RemoteEnrollment. id, name, start_date and end_date are required and non-null;
 * description and questions may be absent or null, and an absent completed is false. Unknown keys
 * are skipped.
 */
class RemoteEnrollmentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteEnrollment>() {
    /**
     * The when in fromJson depends on these indexes: id is 0, start_date 3 and questions 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "start_date", "end_date", "completed", "questions")

    /**
     * The third argument only names the field in Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by name, start_date and end_date, even though name labels it for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "completed")

    /**
     * The parameterized type makes Moshi return a list adapter that reads each element with the
     * question adapter.
     */
    private val nullableListOfRemoteEnrollmentQuestionAdapter: JsonAdapter<List<RemoteEnrollmentQuestion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteEnrollmentQuestion::class.java),
            emptySet(), "questions")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteEnrollment)"

    override fun fromJson(reader: JsonReader): RemoteEnrollment {
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        // Starts as false, so an object without completed gives false; only an explicit null
        // fails.
        var completed = false
        var questions: List<RemoteEnrollmentQuestion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails here at once, without waiting for the end of the object.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // description may stay null in the result. If the key repeats, the last value
                // wins.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> startDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start_date", "start_date", reader)
                4 -> endDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end_date", "end_date", reader)
                5 -> completed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completed", "completed", reader)
                // Stays null when the key is absent or null; an empty array gives an empty list.
                6 -> questions = nullableListOfRemoteEnrollmentQuestionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in the order id, name, start_date, end_date, so the first
        // missing one is reported. For example, an object with only id and name fails on
        // start_date.
        return RemoteEnrollment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            start_date = startDate ?: throw Util.missingProperty("start_date", "start_date", reader),
            end_date = endDate ?: throw Util.missingProperty("end_date", "end_date", reader),
            completed = completed,
            questions = questions,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteEnrollment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        // A null description or questions goes through the nullable adapters. Whether the key
        // appears in the output then depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.start_date)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.end_date)
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.name("questions")
        nullableListOfRemoteEnrollmentQuestionAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }
}
