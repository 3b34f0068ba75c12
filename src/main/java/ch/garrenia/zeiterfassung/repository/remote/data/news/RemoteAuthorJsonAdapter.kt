/*
 * Moshi adapter between RemoteAuthor and the snake_case keys id, first_name and last_name.
 * fromJson fills three nullable locals in whatever order the keys come and builds the author after
 * endObject. toJson writes the keys in a fixed order under the same names fromJson accepts, so a
 * written author reads back equal.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * id, first_name and last_name are required and non-null; unknown keys are skipped.
 */
class RemoteAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAuthor>() {
    /**
     * selectName returns 0, 1 or 2 for these JSON names and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One adapter serves both first and last name; firstName only labels it in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAuthor)"

    override fun fromJson(reader: JsonReader): RemoteAuthor {
        var id: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Errors name both the property and the JSON key, for example firstName and
                // first_name.
                1 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                -1 -> {
                    // Unmatched names are consumed here so that hasNext moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id": 1, "first_name": "A"} gets through the loop and fails here as missing
        // lastName.
        return RemoteAuthor(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAuthor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }
}
