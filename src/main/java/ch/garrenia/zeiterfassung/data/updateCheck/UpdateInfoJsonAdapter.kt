/*
 * Reads and writes UpdateInfo as a JSON object with the keys forced_update and notifying_update,
 * and hands each nested object to one UpdateDetails adapter obtained from Moshi. Reading collects
 * both values and skips unknown keys. It fails if either key is missing or null. Writing always
 * emits both keys in that order.
 */
package ch.garrenia.zeiterfassung.data.updateCheck

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateInfo>() {
  /**
   * The key order fixes the indices that selectName returns: 0 for forced_update and 1 for
   * notifying_update.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forced_update",
      "notifying_update")

  /**
   * One adapter serves both fields because they share a type.
   */
  private val updateDetailsAdapter: JsonAdapter<UpdateInfo.UpdateDetails> =
      moshi.adapter(UpdateInfo.UpdateDetails::class.java, emptySet(), "forcedUpdate")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UpdateInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateInfo {
    var forcedUpdate: UpdateInfo.UpdateDetails? = null
    var notifyingUpdate: UpdateInfo.UpdateDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> forcedUpdate = updateDetailsAdapter.fromJson(reader) ?: throw unexpectedNull(
            "forcedUpdate", "forced_update", reader)
        1 -> notifyingUpdate = updateDetailsAdapter.fromJson(reader) ?: throw unexpectedNull(
            "notifyingUpdate", "notifying_update", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key repeated in the input overwrites the earlier value, and a missing key is only detected
    // after the whole object has been consumed.
    reader.endObject()
    return UpdateInfo(
        forcedUpdate = forcedUpdate ?: throw missingProperty("forcedUpdate", "forced_update",
            reader),
        notifyingUpdate = notifyingUpdate ?: throw missingProperty("notifyingUpdate",
            "notifying_update", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInfo?): Unit {
    // Null is rejected rather than written as JSON null, so callers that need nullable output must
    // wrap the adapter as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forced_update")
    updateDetailsAdapter.toJson(writer, value_.forcedUpdate)
    writer.name("notifying_update")
    updateDetailsAdapter.toJson(writer, value_.notifyingUpdate)
    writer.endObject()
  }
}
