/*
 * Maps RemoteJobContent to and from a JSON object with a single content string. fromJson keeps the
 * last content value it reads, skips other keys, and after closing the object requires that
 * content was seen. toJson writes only that one key and throws on a null value.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteJobContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteJobContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * The capacity of 38 matches the text length: 21 characters of prefix, 16 for the class name and
   * 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RemoteJobContent").append(')')
  }

  public override fun fromJson(reader: JsonReader): RemoteJobContent {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A content value of JSON null fails here and names the key, rather than reaching the
        // missing-key check.
        0 -> {
          // content
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteJobContent(
        content = content ?: throw Util.missingProperty("content", "content", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteJobContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
