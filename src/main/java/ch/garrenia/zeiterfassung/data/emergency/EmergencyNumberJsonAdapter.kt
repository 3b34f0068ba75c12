/*
 * Reads and writes EmergencyNumber as a JSON object with the keys title, description and
 * phone_number. fromJson matches each key by its index in options, rejects an explicit null for
 * the two required strings and skips unknown keys. A bit mask records whether description
 * appeared. If it did, the object is built directly. If not, it goes through Kotlin's
 * default-argument constructor, which is looked up by reflection once and then cached.
 */
package ch.garrenia.zeiterfassung.data.emergency

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EmergencyNumberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmergencyNumber>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("EmergencyNumber")
      append(')')
    }

  /**
   * The index order here drives the when branches in fromJson: 0 is title, 1 is description and 2
   * is phone_number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "phone_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<EmergencyNumber>? = null

  public override fun fromJson(reader: JsonReader): EmergencyNumber {
    var title: String? = null
    var description: String? = null
    var phoneNumber: String? = null
    // All bits set means every defaulted parameter is still missing. Bit 1 stands for description,
    // the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // title
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          // description
          description = this.nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 even for an explicit null keeps that null instead of the default,
          // turning -1 into 0xfffffffd.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // phone_number
          phoneNumber = this.stringAdapter.fromJson(reader)
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when description was present, so the plain constructor is enough.
    if (mask0 == 0xfffffffd.toInt()) {
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      } else {
        return EmergencyNumber(
            title = title,
            description = description,
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
        )
      }
    } else {
      // Concurrent first calls may each look the constructor up, but each stores an equal one, so
      // the race only repeats work.
      val localConstructor = this.constructorRef ?:
          EmergencyNumber::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their defaults, so a
      // missing description becomes null.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          description,
          phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EmergencyNumber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    // The description name is always written, even when its value is null.
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("phone_number")
    this.stringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }
}
