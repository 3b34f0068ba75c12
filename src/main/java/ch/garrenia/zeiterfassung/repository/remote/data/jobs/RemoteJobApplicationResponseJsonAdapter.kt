/*
 * Converts RemoteJobApplicationResponse to and from a JSON object with the keys success and
 * message, passing each value to the Boolean and String adapters that Moshi supplies. fromJson
 * gathers both values while scanning the object, skipping unknown keys, and builds the response
 * only after the object closes, so both keys must be present and non-null. toJson writes the two
 * keys in a fixed order and rejects a null value.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteJobApplicationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteJobApplicationResponse>() {
  /**
   * The order of the names sets the index selectName returns: 0 for success and 1 for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The capacity of 50 is the exact length of the text: 21 characters of prefix, 28 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("RemoteJobApplicationResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): RemoteJobApplicationResponse {
    var success: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one; -1 means the name
      // matched neither option.
      when (reader.selectName(options)) {
        0 -> {
          // success
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        1 -> {
          // message
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteJobApplicationResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteJobApplicationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
