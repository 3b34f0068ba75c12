/*
 * Converts RemoteCustomer to and from a JSON object with the keys id, name and checklists, handing
 * each value to an adapter obtained from the Moshi instance at construction. fromJson reads keys
 * in any order into nullable locals and builds the customer only after the object is closed.
 * toJson writes the three keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCustomer>() {
  /**
   * selectName returns the index into this list: 0 for id, 1 for name, 2 for checklists, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "checklists")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val listOfRemoteChecklistAdapter: JsonAdapter<List<RemoteChecklist>> =
      moshi.adapter<List<RemoteChecklist>>(Types.newParameterizedType(List::class.java,
      RemoteChecklist::class.java), emptySet(), "checklists")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): RemoteCustomer {
    var id: Long? = null
    var name: String? = null
    var checklists: List<RemoteChecklist>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, because each branch just reassigns
      // its local.
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once, while an absent key is caught after the
        // loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
         reader)
        2 -> checklists = listOfRemoteChecklistAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("checklists", "checklists", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the reader ends up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys is missing, a missingProperty exception is thrown instead of using
    // a default.
    return RemoteCustomer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        checklists = checklists ?: throw Util.missingProperty("checklists", "checklists", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCustomer?) {
    // Null is not handled here, so callers must wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("checklists")
    listOfRemoteChecklistAdapter.toJson(writer, value_.checklists)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RemoteCustomer").append(')')
  }
}
