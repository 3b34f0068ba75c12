/*
 * Converts RemoteTelemetry to and from JSON through Moshi. fromJson matches keys against a fixed
 * option list, reads each value into a local, skips unknown keys and then calls the constructor
 * directly. No reflection is needed because no parameter has a default. os, os_version and
 * app_version must be present and non-null, while device_id and push_id may be null or absent.
 * toJson writes all five keys in declaration order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteTelemetryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteTelemetry>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"RemoteTelemetry"})"

  /**
   * The index of each name here is the branch number used in fromJson's when.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("device_id", "os", "os_version", "app_version", "push_id")

  /**
   * This adapter is shared by device_id and push_id, so either may hold an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  /**
   * This adapter is shared by the three required keys, and the null checks for them happen in
   * fromJson rather than here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "os")

  public override fun fromJson(reader: JsonReader): RemoteTelemetry {
    var deviceId: String? = null
    var os: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var pushId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          // An explicit null throws unexpectedNull right away, while an absent key is caught only
          // after the loop.
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
        }

        2 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
              "os_version", reader)
        }

        3 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "app_version", reader)
        }

        4 -> {
          pushId = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws missingProperty with both the Kotlin name and the JSON key,
    // for example osVersion and os_version. Absent device_id or push_id simply become null.
    return RemoteTelemetry(
        deviceId = deviceId,
        os = os ?: throw Util.missingProperty("os", "os", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
        pushId = pushId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteTelemetry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including device_id and push_id when they are null.
    writer.beginObject()
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("push_id")
    nullableStringAdapter.toJson(writer, value_.pushId)
    writer.endObject()
  }
}
