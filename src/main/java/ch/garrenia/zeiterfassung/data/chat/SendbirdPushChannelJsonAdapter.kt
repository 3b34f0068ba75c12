/*
 * Converts SendbirdPushChannel to and from a JSON object with the keys "name" and "channel_url",
 * both handled by one Moshi String adapter. Reading stores each field in a nullable local and
 * skips unknown keys. The object is built only after the closing brace, so a missing or null field
 * fails with a Moshi exception naming both the Kotlin property and the JSON key.
 */
package ch.garrenia.zeiterfassung.data.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendbirdPushChannelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SendbirdPushChannel>() {

  /**
   * The order of these names sets the indexes 0 and 1 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "channel_url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendbirdPushChannel").append(')') }

  override fun fromJson(reader: JsonReader): SendbirdPushChannel {
    reader.beginObject()
    var name: String? = null
    var channelUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> channelUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channelUrl", "channel_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because each branch just overwrites its local.
    return SendbirdPushChannel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channel_url",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendbirdPushChannel?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("channel_url")
    stringAdapter.toJson(writer, value_.channelUrl)
    writer.endObject()
  }
}
