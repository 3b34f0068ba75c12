/*
 * Converts RemoteSubmission to and from a JSON object with five keys, using a Long adapter and
 * String adapters from Moshi. fromJson collects keys in any order into nullable locals and
 * requires non-null values only for id and submitted_at. The three optional strings stay null
 * whether their keys are absent or hold JSON null. toJson writes the five names in a fixed order
 * and passes the optional values, null or not, to the nullable adapter.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteSubmissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteSubmission>() {
  /**
   * selectName maps these keys to indices 0 to 4 in this order and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "filename", "customerName",
      "taskName", "submitted_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  /**
   * filename, customerName and taskName all have the type String?, so this one adapter serves all
   * three.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "filename")

  /**
   * submitted_at is read through this adapter, and unlike the optional strings, a JSON null for it
   * is rejected below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "submitted_at")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): RemoteSubmission {
    var id: Long? = null
    var filename: String? = null
    var customerName: String? = null
    var taskName: String? = null
    var submitted_at: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // There is no null check here: a JSON null and an absent key both leave filename null, and
        // the same holds for the next two keys.
        1 -> filename = nullableStringAdapter.fromJson(reader)
        2 -> customerName = nullableStringAdapter.fromJson(reader)
        3 -> taskName = nullableStringAdapter.fromJson(reader)
        // submitted_at is kept as the raw string, with no date parsing at this point.
        4 -> submitted_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submitted_at", "submitted_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and submitted_at can raise missingProperty. For example, {"id":1,"submitted_at":"x"}
    // yields a submission with three null strings.
    return RemoteSubmission(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        filename = filename,
        customerName = customerName,
        taskName = taskName,
        submitted_at = submitted_at ?: throw Util.missingProperty("submitted_at", "submitted_at",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteSubmission?) {
    // Writing null needs the adapter to be wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("customerName")
    nullableStringAdapter.toJson(writer, value_.customerName)
    writer.name("taskName")
    nullableStringAdapter.toJson(writer, value_.taskName)
    writer.name("submitted_at")
    stringAdapter.toJson(writer, value_.submitted_at)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RemoteSubmission").append(')')
  }
}
