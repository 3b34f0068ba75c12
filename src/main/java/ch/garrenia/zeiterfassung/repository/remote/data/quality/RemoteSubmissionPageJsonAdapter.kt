/*
 * Converts RemoteSubmissionPage to and from JSON. The data array is read through a Moshi list
 * adapter whose elements are handled by Moshi's adapter for RemoteSubmission, so every element
 * follows the same required and optional rules as a single submission. data must be present and
 * non-null, while next_page_url may be absent or null. toJson writes data first and then
 * next_page_url.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteSubmissionPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteSubmissionPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "next_page_url")

  private val listOfRemoteSubmissionAdapter: JsonAdapter<List<RemoteSubmission>> =
      moshi.adapter<List<RemoteSubmission>>(Types.newParameterizedType(List::class.java,
      RemoteSubmission::class.java), emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "next_page_url")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): RemoteSubmissionPage {
    // The local is named data_, and the error calls below report it under that name together with
    // the JSON key data.
    var data_: List<RemoteSubmission>? = null
    var next_page_url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null or a missing key
        // fails.
        0 -> data_ = listOfRemoteSubmissionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        // A null or missing next_page_url both give null here.
        1 -> next_page_url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing data key ends in missingProperty, while next_page_url is passed through unchecked.
    return RemoteSubmissionPage(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        next_page_url = next_page_url
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteSubmissionPage?) {
    // Writing null needs the adapter to be wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfRemoteSubmissionAdapter.toJson(writer, value_.data)
    writer.name("next_page_url")
    nullableStringAdapter.toJson(writer, value_.next_page_url)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("RemoteSubmissionPage").append(')')
  }
}
