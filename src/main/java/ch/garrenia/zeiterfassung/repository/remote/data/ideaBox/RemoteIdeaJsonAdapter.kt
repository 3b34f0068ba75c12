/*
 * Converts RemoteIdea to and from a JSON object with Moshi. fromJson reads the keys in one pass
 * and matches each against a fixed option table. It stores the values in nullable locals and skips
 * unknown keys. It throws when a value is an explicit null, and after the closing brace it throws
 * for any key that never appeared. toJson writes both properties in a fixed order and refuses a
 * null value.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.ideaBox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
class RemoteIdeaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteIdea>() {

    /**
     * The position in this list is the index that selectName returns, so content is 0 and
     * anonymized is 1. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "content",
            "anonymized",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "content",
        )
    /**
     * Int's primitive class is never null, so the !! cannot throw here.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "anonymized",
        )

    /**
     * Capacity 32 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(RemoteIdea)")
        }

    override fun fromJson(reader: JsonReader): RemoteIdea {
        var content: String? = null
        var anonymized: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown key. A repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "content",
                                "content",
                                reader,
                            )
                }

                1 -> {
                    anonymized =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "anonymized",
                                "anonymized",
                                reader,
                            )
                }

                -1 -> {
                    // For -1 the name is still unread, so both the name and its value must be
                    // skipped; a key such as "extra":true is dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"content":"x"} leaves anonymized null here and throws missingProperty,
        // while an explicit null value has already failed inside the loop.
        return RemoteIdea(
            content = content
                ?: throw missingProperty(
                    "content",
                    "content",
                    reader,
                ),
            anonymized = anonymized
                ?: throw missingProperty(
                    "anonymized",
                    "anonymized",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteIdea?,
    ) {
        writer.apply {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            beginObject()
            name("content")
            stringAdapter.toJson(
                writer,
                value.content,
            )

            name("anonymized")
            intAdapter.toJson(
                writer,
                value.anonymized,
            )

            endObject()
        }
    }
}
