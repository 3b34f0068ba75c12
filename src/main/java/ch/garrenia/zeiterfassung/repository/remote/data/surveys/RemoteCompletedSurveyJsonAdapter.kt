/*
 * Converts RemoteCompletedSurvey to and from JSON objects whose keys are the property names
 * unchanged. Construction takes one delegate adapter per property type from the supplied Moshi
 * instance, and reading and writing both go through these delegates. Reading accepts keys in any
 * order and rejects an id or type that is null or absent. It also records in a bit mask which
 * optional keys appeared. That mask decides between the plain constructor and a reflective
 * constructor that fills unseen fields with their declared defaults.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteCompletedSurveyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteCompletedSurvey>() {
  /**
   * The position of each name here is the case number matched in fromJson, so reordering the names
   * would change which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "selection_index",
      "selection_indices", "answer", "rating")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "selection_index")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "selection_indices")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "answer")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  @Volatile
  private var constructorRef: Constructor<RemoteCompletedSurvey>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemoteCompletedSurvey").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteCompletedSurvey {
    var id: Long? = null
    var type: String? = null
    var selectionIndex: Int? = null
    var selectionIndices: List<Int>? = null
    var answer: String? = null
    var rating: Float? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or type throws at once, while a missing key is only caught after the
        // loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> {
          selectionIndex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          selectionIndices = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          rating = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 2, 3, 4 and 5 from -1 subtracts 4+8+16+32 and gives -61. This branch therefore
    // runs only when every optional key appeared, even if its value was null.
    if (mask0 == -61) {
      // All defaulted parameters were read, so the primary constructor can be used
      return RemoteCompletedSurvey(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          selection_index = selectionIndex,
          selection_indices = selectionIndices,
          answer = answer,
          rating = rating,
      )
    } else {
      // Example: JSON with only id, type and answer leaves bits 2, 3 and 5 set. The mask passed
      // below then tells Kotlin's synthetic defaults constructor to apply declared defaults to
      // selection_index, selection_indices and rating. The trailing null fills that constructor's
      // marker parameter.
      val localConstructor: Constructor<RemoteCompletedSurvey> = this.constructorRef
          ?: RemoteCompletedSurvey::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, List::class.java, String::class.java,
          Float::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          selectionIndex,
          selectionIndices,
          answer,
          rating,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six keys in declaration order. Whether keys with null values show up in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: RemoteCompletedSurvey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("selection_index")
    nullableIntAdapter.toJson(writer, value_.selection_index)
    writer.name("selection_indices")
    nullableListOfIntAdapter.toJson(writer, value_.selection_indices)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }
}
