/*
 * Converts between JSON and RemoteWorkReportSubmit, handing the items list to the adapter Moshi
 * resolves for List of Item. fromJson reads keys in any order, skips unknown ones and checks
 * required fields only after the whole object is read. No constructor parameter has a default, so
 * the constructor is always called directly. toJson writes all six keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteWorkReportSubmitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportSubmit>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "object", "assigned_to", "work_start", "work_end",
            "comment", "items"
        )

    /**
     * Serves both nullable fields, title and comment, so a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "assigneeId")

    /**
     * Shared by workStart and workEnd, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "workStart")

    /**
     * The elements are read and written by whatever adapter Moshi provides for
     * RemoteWorkReportSubmit.Item.
     */
    private val listOfItemAdapter: JsonAdapter<List<RemoteWorkReportSubmit.Item>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteWorkReportSubmit.Item::class.java
            ),
            emptySet(), "items"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteWorkReportSubmit)"

    override fun fromJson(reader: JsonReader): RemoteWorkReportSubmit {
        var title: String? = null
        var assigneeId: Long? = null
        var workStart: String? = null
        var workEnd: String? = null
        var comment: String? = null
        var items: List<RemoteWorkReportSubmit.Item>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An absent key and an explicit null both leave title null; the same holds for
                    // comment.
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // For required fields an explicit null fails immediately, while an absent key
                    // fails only after the loop through missingProperty.
                    assigneeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assigneeId", "assigned_to", reader)
                }
                2 -> {
                    workStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workStart", "work_start", reader)
                }
                3 -> {
                    workEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workEnd", "work_end", reader)
                }
                4 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // An empty array is accepted; only a null or a missing key is rejected.
                    items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                }
            }
        }

        reader.endObject()
        // Example: a body without work_end reaches this point with workEnd null and throws
        // missingProperty naming workEnd and work_end.
        return RemoteWorkReportSubmit(
            title = title,
            assigneeId = assigneeId ?: throw Util.missingProperty("assigneeId", "assigned_to",
                reader),
            workStart = workStart ?: throw Util.missingProperty("workStart", "work_start", reader),
            workEnd = workEnd ?: throw Util.missingProperty("workEnd", "work_end", reader),
            comment = comment,
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteWorkReportSubmit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("object")
        // A null title or comment is written as a JSON null; whether the key stays in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("assigned_to")
        longAdapter.toJson(writer, value.assigneeId)

        writer.name("work_start")
        stringAdapter.toJson(writer, value.workStart)

        writer.name("work_end")
        stringAdapter.toJson(writer, value.workEnd)

        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)

        writer.name("items")
        listOfItemAdapter.toJson(writer, value.items)

        writer.endObject()
    }
}
