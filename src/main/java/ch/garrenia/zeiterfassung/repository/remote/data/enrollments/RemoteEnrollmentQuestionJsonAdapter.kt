/*
 * Moshi adapter for one enrollment question. fromJson collects each known key into a local and
 * checks id, type and title after the object closes. toJson writes all six keys in options order.
 * The enrollment adapter's question list reaches it through Moshi once per array element.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * id, type and title must be present and non-null; description, options and exitoption may be
 * absent or null. Unknown keys are skipped.
 */
class RemoteEnrollmentQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteEnrollmentQuestion>() {
    /**
     * Indexes 0 to 5, in this order, drive the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
        "description", "options", "exitoption")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Used for both type and title, even though type labels it for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "options")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null
     * where the primitive int adapter would not.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "exitoption")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteEnrollmentQuestion)"

    override fun fromJson(reader: JsonReader): RemoteEnrollmentQuestion {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var options: List<String>? = null
        // Stays null unless the key carries a number.
        var exitoption: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The local variable options shadows this field, so the table is reached through this.
            when (reader.selectName(this.options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> options = nullableListOfStringAdapter.fromJson(reader)
                // A fractional number such as 1.5 fails because an Int is expected.
                5 -> exitoption = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id": 3, "type": "FreeText"} gets through the loop but fails here as missing
        // title.
        return RemoteEnrollmentQuestion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            options = options,
            exitoption = exitoption,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteEnrollmentQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("options")
        nullableListOfStringAdapter.toJson(writer, value_.options)
        writer.name("exitoption")
        nullableIntAdapter.toJson(writer, value_.exitoption)
        writer.endObject()
    }
}
