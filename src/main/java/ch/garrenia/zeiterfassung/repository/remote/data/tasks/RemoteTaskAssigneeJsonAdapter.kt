/*
 * Converts RemoteTaskAssignee to and from JSON with Moshi, reading the four keys in any order and
 * writing them in a fixed order. fromJson collects each field into a nullable local while walking
 * the object, then builds the instance only after endObject. A key absent from the JSON therefore
 * fails with a missing-property error, while an explicit null fails at once with an
 * unexpected-null error. Long and String values go through adapters obtained from the Moshi
 * instance in the constructor.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteTaskAssigneeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteTaskAssignee>() {
  /**
   * The index in this list is what selectName returns, so the when branches 0 to 3 must follow
   * this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "first_name", "last_name", "display_name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * This one String adapter serves first_name, last_name and display_name alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "first_name")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RemoteTaskAssignee").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteTaskAssignee {
    var id: Long? = null
    var first_name: String? = null
    var last_name: String? = null
    var display_name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key yields -1 and its name and value are skipped, so extra server fields are
      // ignored; a repeated key keeps its last value.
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
          first_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_name", "first_name",
              reader)
        }
        2 -> {
          last_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name", "last_name",
              reader)
        }
        3 -> {
          display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display_name", "display_name",
              reader)
        }
      }
    }
    reader.endObject()
    return RemoteTaskAssignee(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        first_name = first_name ?: throw Util.missingProperty("first_name",
            "first_name", reader),
        last_name = last_name ?: throw Util.missingProperty("last_name", "last_name",
            reader),
        display_name = display_name ?: throw Util.missingProperty("display_name",
            "display_name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteTaskAssignee?) {
    // A null value throws here; callers writing nullable assignees need a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.display_name)
    writer.endObject()
  }
}
