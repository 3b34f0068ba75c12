/*
 * Reads and writes RemoteExpenseCurrency as a JSON object with the keys code and symbol, using
 * Moshi's String adapter for both values. fromJson stores each value in a nullable local and skips
 * unknown keys. It builds the object only after the whole JSON object is read, so a missing key
 * fails there, naming the property.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RemoteExpenseCurrency].
 */
public class RemoteExpenseCurrencyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteExpenseCurrency>() {
  /**
   * selectName returns 0 for code and 1 for symbol, matching the when branches; reordering this
   * list would swap them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "symbol")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemoteExpenseCurrency").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteExpenseCurrency {
    var code: String? = null
    var symbol: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, before any missing-key check.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol",
            "symbol", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops an unknown key and its whole value, so the reader stays positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteExpenseCurrency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteExpenseCurrency?): Unit {
    if (value_ == null) {
      // This adapter writes only non-null values; wrapping it with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.endObject()
  }
}
