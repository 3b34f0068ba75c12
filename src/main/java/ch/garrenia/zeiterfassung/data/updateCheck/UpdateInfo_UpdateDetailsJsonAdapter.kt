/*
 * Reads and writes UpdateInfo.UpdateDetails as a JSON object with timestamp, version_code and
 * version_name, using Moshi's primitive and string adapters. While reading, a bitmask records
 * whether the optional timestamp appeared. If it did, the plain constructor is called. Otherwise
 * Kotlin's defaults constructor is looked up by reflection, cached, and told through the mask to
 * apply the default timestamp.
 */
package ch.garrenia.zeiterfassung.data.updateCheck

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class UpdateInfo_UpdateDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateInfo.UpdateDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
      "version_code",
      "version_name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "versionCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "versionName")

  /**
   * This is set on the first reflective use. Volatile makes the stored constructor visible across
   * threads, and concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateInfo.UpdateDetails>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateInfo.UpdateDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateInfo.UpdateDetails {
    // timestamp starts at the declared default of 0 so it is non-null on both constructor paths;
    // the other two start null so that their absence can be detected.
    var timestamp: Long? = 0L
    var versionCode: Int? = null
    var versionName: String? = null
    // When all bits are set, every defaulted parameter still needs its default; bit 0 belongs to
    // timestamp, the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp",
              reader)
          // Clears bit 0, so -1 becomes -2 (0xfffffffe), which marks timestamp as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> versionCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
            "version_code", reader)
        2 -> {
          versionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionName",
              "version_name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input with "timestamp":5 leaves mask0 at -2 and takes this branch; without a
    // timestamp, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateInfo.UpdateDetails(
          timestamp = timestamp!!,
          versionCode = versionCode ?: throw missingProperty("versionCode", "version_code", reader),
          versionName = versionName ?: throw missingProperty("versionName", "version_name", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor (cached and reused)
    val localConstructor: Constructor<UpdateInfo.UpdateDetails> = this.constructorRef ?:
        UpdateInfo.UpdateDetails::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Because bit 0 of mask0 is set, the defaults constructor ignores the passed 0L and uses the
    // declared default, while required fields still throw if they are absent.
    return localConstructor.newInstance(
        timestamp,
        versionCode ?: throw missingProperty("versionCode", "version_code", reader),
        versionName ?: throw missingProperty("versionName", "version_name", reader),
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInfo.UpdateDetails?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // timestamp is always written, even when it holds the default 0, so the output always has all
    // three keys.
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("version_code")
    intAdapter.toJson(writer, value_.versionCode)
    writer.name("version_name")
    stringAdapter.toJson(writer, value_.versionName)
    writer.endObject()
  }
}
