/*
 * Reads and writes RemoteJobCategory as a JSON object with the keys category and jobs. Both are
 * held as nullable locals during the scan, and unknown keys are skipped. A JSON null for either
 * key throws at once. A key that never appears throws only once the object has been consumed.
 * toJson writes category and then jobs, and delegates the list to a List adapter.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RemoteJobCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteJobCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "jobs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * Asking for the parameterized List of RemoteJob type gives a list adapter that handles each
   * element through RemoteJob's adapter.
   */
  private val listOfRemoteJobAdapter: JsonAdapter<List<RemoteJob>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteJob::class.java), emptySet(),
      "jobs")

  /**
   * The capacity of 39 matches the text length: 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RemoteJobCategory").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteJobCategory {
    var category: String? = null
    var jobs: List<RemoteJob>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        1 -> jobs = listOfRemoteJobAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobs",
            "jobs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence is checked only here, so an empty jobs array is accepted but a missing key is not.
    reader.endObject()
    return RemoteJobCategory(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        jobs = jobs ?: throw Util.missingProperty("jobs", "jobs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteJobCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("jobs")
    listOfRemoteJobAdapter.toJson(writer, value_.jobs)
    writer.endObject()
  }
}
