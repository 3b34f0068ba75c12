/*
 * Converts RemoteTimelogInfo to and from a JSON object with snake_case keys. Reading walks the
 * object's names, matches each against a fixed name table by index, and hands each value to one of
 * four type adapters taken from the Moshi instance at construction. Required fields are checked
 * only after the whole object is read. Writing emits the properties in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogQR

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteTimelogInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTimelogInfo>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so
   * reordering this list means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "qr_content",
      "started_at", "started_latitude", "started_longitude", "ended_at", "ended_latitude",
      "ended_longitude")

  /**
   * javaObjectType requests the boxed Long, so a JSON null comes back as a Kotlin null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "user_id")

  /**
   * This one non-null adapter serves both qr_content and started_at; callers turn a null result
   * into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "qr_content")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "started_latitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ended_at")

  override fun toString(): String = "GeneratedJsonAdapter(RemoteTimelogInfo)"

  /**
   * For a duplicate key, the later value overwrites the earlier one, since each branch simply
   * reassigns its local.
   */
  override fun fromJson(reader: JsonReader): RemoteTimelogInfo {
    reader.beginObject()
    var user_id: Long? = null
    var qr_content: String? = null
    var started_at: String? = null
    var started_latitude: Double? = null
    var started_longitude: Double? = null
    var ended_at: String? = null
    var ended_latitude: Double? = null
    var ended_longitude: Double? = null
    while (reader.hasNext()) {
      // Names absent from options give -1; an extra key is skipped together with its value, so
      // reading continues.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> user_id = nullableLongAdapter.fromJson(reader)
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears
        // fails later with missingProperty.
        1 -> qr_content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qr_content",
            "qr_content", reader)
        2 -> started_at = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("started_at", "started_at", reader)
        3 -> started_latitude = nullableDoubleAdapter.fromJson(reader)
        4 -> started_longitude = nullableDoubleAdapter.fromJson(reader)
        5 -> ended_at = nullableStringAdapter.fromJson(reader)
        6 -> ended_latitude = nullableDoubleAdapter.fromJson(reader)
        7 -> ended_longitude = nullableDoubleAdapter.fromJson(reader)
      }
    }
    // The closing brace is consumed before building, so the reader ends positioned just after this
    // object.
    reader.endObject()
    return RemoteTimelogInfo(
        user_id = user_id,
        qr_content = qr_content ?: throw Util.missingProperty("qr_content", "qr_content", reader),
        started_at = started_at ?: throw Util.missingProperty("started_at", "started_at", reader),
        started_latitude = started_latitude,
        started_longitude = started_longitude,
        ended_at = ended_at,
        ended_latitude = ended_latitude,
        ended_longitude = ended_longitude
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteTimelogInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write, otherwise the writer's nesting
    // state is broken.
    writer.beginObject()
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.user_id)
    writer.name("qr_content")
    stringAdapter.toJson(writer, value_.qr_content)
    writer.name("started_at")
    stringAdapter.toJson(writer, value_.started_at)
    writer.name("started_latitude")
    nullableDoubleAdapter.toJson(writer, value_.started_latitude)
    writer.name("started_longitude")
    nullableDoubleAdapter.toJson(writer, value_.started_longitude)
    writer.name("ended_at")
    nullableStringAdapter.toJson(writer, value_.ended_at)
    writer.name("ended_latitude")
    nullableDoubleAdapter.toJson(writer, value_.ended_latitude)
    writer.name("ended_longitude")
    nullableDoubleAdapter.toJson(writer, value_.ended_longitude)
    writer.endObject()
  }
}
