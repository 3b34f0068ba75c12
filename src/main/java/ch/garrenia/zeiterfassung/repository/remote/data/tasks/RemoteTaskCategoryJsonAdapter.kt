/*
 * Reads and writes RemoteTaskCategory JSON through Moshi, handing id, name and deleted to Long,
 * String and Boolean adapters taken from the constructor's Moshi. fromJson scans keys in any order
 * into nullable locals and constructs the category after endObject. toJson always emits all three
 * keys in the same order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteTaskCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteTaskCategory>() {
  /**
   * selectName returns the index in this list, matching the when branches 0 for id, 1 for name and
   * 2 for deleted.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "deleted")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deleted")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RemoteTaskCategory").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteTaskCategory {
    var id: Long? = null
    var name: String? = null
    var deleted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped with their values, so the object may carry extra
      // fields.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        2 -> {
          // A JSON null for deleted is rejected rather than treated as false.
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
        }
      }
    }
    reader.endObject()
    // Each field still null here was never seen in the object, so it throws missingProperty; for
    // example {"id":1,"name":"x"} fails on deleted.
    return RemoteTaskCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteTaskCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.endObject()
  }
}
