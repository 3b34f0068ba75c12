/*
 * Converts RemoteNewsContent to and from a JSON object with keys id, content and documents, and
 * gets each value's adapter from the Moshi instance at construction. fromJson reads the keys in
 * any order into nullable locals. It builds the object only after the whole JSON object is
 * consumed, so an absent key is reported when reading ends. toJson writes the three keys in a
 * fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RemoteNewsContentJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<RemoteNewsContent>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns to fromJson's when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "documents")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    private val listOfRemoteNewsDocumentAdapter: JsonAdapter<List<RemoteNewsDocument>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteNewsDocument::class.java),
            emptySet(),
            "documents"
        )

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("RemoteNewsContent").append(')') }

    override fun fromJson(reader: JsonReader): RemoteNewsContent {
      var id: Long? = null
      var content: String? = null
      var documents: List<RemoteNewsDocument>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null for any of the three keys throws at once, and a repeated key overwrites
          // the earlier value.
          0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          2 -> documents = listOfRemoteNewsDocumentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("documents", "documents", reader)
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RemoteNewsContent(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteNewsContent?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("content")
      stringAdapter.toJson(writer, value_.content)
      writer.name("documents")
      listOfRemoteNewsDocumentAdapter.toJson(writer, value_.documents)
      writer.endObject()
    }
  }
