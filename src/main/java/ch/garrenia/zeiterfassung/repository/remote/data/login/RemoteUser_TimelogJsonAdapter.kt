/*
 * Converts RemoteUser.Timelog to and from a JSON object whose only known key is timezone, reusing
 * a String adapter from the Moshi instance. Reading fails if timezone is null or missing, and
 * writing emits that one key.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteUser_TimelogJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteUser.Timelog>() {

    private var options: JsonReader.Options? = null
    private var stringAdapter: JsonAdapter<String>? = null

    init {
        options = JsonReader.Options.of("timezone")
        stringAdapter = moshi.adapter(String::class.java,
                                      emptySet(),
                                      "timezone",)
    }

    override fun fromJson(reader: JsonReader): RemoteUser.Timelog {
        var result: RemoteUser.Timelog? = null
        var timezone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // options is assigned in init, so the non-null assertion holds for every call after
            // construction.
            when (reader.selectName(options!!)) {
                -1 -> {
                    // Any key other than timezone is skipped with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws at once; an object without the key gets through the
                    // loop and fails at the missingProperty check below.
                    timezone = stringAdapter?.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                                                                                            "timezone",
                                                                                            reader)
                }
                else -> { //Do nothing.
                }
            }
        }
        reader.endObject()
        // Example: {} ends the loop with timezone still null, so missingProperty is thrown;
        // {"timezone":"UTC","x":1} skips x and builds Timelog("UTC").
        result = RemoteUser.Timelog(timezone = timezone ?: throw Util.missingProperty("timezone",
                                                                                      "timezone",
                                                                                      reader),)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RemoteUser.Timelog?) {
        // A null argument is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timezone")
        stringAdapter?.toJson(writer, value_.timezone)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RemoteUser.Timelog").append(')')
        }
    }
}
