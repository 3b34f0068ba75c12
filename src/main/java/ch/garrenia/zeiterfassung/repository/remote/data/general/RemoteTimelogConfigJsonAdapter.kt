/*
 * Converts RemoteTimelogConfig to and from JSON through Moshi. All three keys are optional.
 * fromJson clears one mask bit per key it reads and skips unknown keys. It calls the plain
 * constructor only when every key appeared; otherwise it uses the cached synthetic
 * default-argument constructor via reflection. toJson writes all three keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTimelogConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteTimelogConfig>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"RemoteTimelogConfig"})"

  private val options: JsonReader.Options =
      JsonReader.Options.of("record_mode", "use_expense_allowance", "use_is_holiday")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "record_mode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "use_expense_allowance")

  @Volatile
  private var constructorRef: Constructor<RemoteTimelogConfig>? = null

  public override fun fromJson(reader: JsonReader): RemoteTimelogConfig {
    var record_mode: String? = null
    var use_expense_allowance: Boolean? = null
    var use_is_holiday: Boolean? = null
    // Bit 0 stands for record_mode, bit 1 for use_expense_allowance and bit 2 for use_is_holiday.
    // A bit is cleared even when the value read is null, so an explicit null counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          record_mode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          use_expense_allowance = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          use_is_holiday = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all three keys were read is the mask -8 (0xfffffff8). For example, if only
    // record_mode was present, the mask is -2 and the reflective path is taken.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RemoteTimelogConfig(
          record_mode = record_mode,
          use_expense_allowance = use_expense_allowance,
          use_is_holiday = use_is_holiday
      )
    }
    // The constructor is looked up on first need and kept in the volatile field. Its parameter
    // list mirrors the three fields plus the int mask and the marker type.
    val localConstructor: Constructor<RemoteTimelogConfig> = this.constructorRef ?:
        RemoteTimelogConfig::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each mask bit still set makes that parameter take its declared default of null. The final
    // null fills the marker argument.
    return localConstructor.newInstance(
        record_mode,
        use_expense_allowance,
        use_is_holiday,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteTimelogConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even when their values are null, in the same order as the options list.
    writer.beginObject()
    writer.name("record_mode")
    nullableStringAdapter.toJson(writer, value_.record_mode)
    writer.name("use_expense_allowance")
    nullableBooleanAdapter.toJson(writer, value_.use_expense_allowance)
    writer.name("use_is_holiday")
    nullableBooleanAdapter.toJson(writer, value_.use_is_holiday)
    writer.endObject()
  }
}
