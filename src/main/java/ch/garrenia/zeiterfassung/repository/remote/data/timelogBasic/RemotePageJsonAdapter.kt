/*
 * Converts between RemotePage and a JSON object holding a required "data" array of RemoteEntry
 * items and an optional "next_page_url" string. Parsing of each element is handed to the list
 * adapter that the supplied Moshi resolves for RemoteEntry.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemotePageJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePage>() {
  /**
   * The position of each name is the index selectName returns, so reordering this list means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "next_page_url")

  private val listOfRemoteEntryAdapter: JsonAdapter<List<RemoteEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteEntry::class.java),
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next_page_url")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RemotePage").append(')') }

  override fun fromJson(reader: JsonReader): RemotePage {
    var data: List<RemoteEntry>? = null
    var next_page_url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an explicit null for data throws at once,
      // while a null or absent next_page_url both leave it null.
      when (reader.selectName(options)) {
        0 -> data = listOfRemoteEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> next_page_url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Whether data is absent can only be known once the object has been read to its end, so that
    // check happens here.
    return RemotePage(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        next_page_url = next_page_url
        )
  }

  override fun toJson(writer: JsonWriter, value_: RemotePage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfRemoteEntryAdapter.toJson(writer, value_.data)
    writer.name("next_page_url")
    nullableStringAdapter.toJson(writer, value_.next_page_url)
    writer.endObject()
  }
}
