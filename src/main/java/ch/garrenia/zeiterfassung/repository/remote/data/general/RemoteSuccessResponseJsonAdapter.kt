/*
 * Converts RemoteSuccessResponse to and from JSON objects with the keys success and message
 * through Moshi. fromJson reads the keys in any order into locals and skips unknown keys. It
 * records in a bit mask whether message was seen, then builds the result either with the plain
 * constructor or with a reflected synthetic constructor that is looked up once and cached. toJson
 * always writes both keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSuccessResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteSuccessResponse>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"RemoteSuccessResponse"})"

  /**
   * The position of each name here is the index selectName returns in fromJson: 0 for success, 1
   * for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<RemoteSuccessResponse>? = null

  public override fun fromJson(reader: JsonReader): RemoteSuccessResponse {
    var success: Boolean? = null
    var message: String? = null
    // All bits start set, and reading message clears bit 1, so a present message gives -3
    // (0xfffffffd) and an absent one leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while a missing key fails later
          // with missingProperty.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RemoteSuccessResponse(
          success = success ?: throw Util.missingProperty("success", "success", reader),
          message = message
      )
    }
    // Reached only when message was absent; the constructor is cached in the volatile field, so
    // concurrent first calls at worst look it up twice.
    val localConstructor: Constructor<RemoteSuccessResponse> = this.constructorRef ?:
        RemoteSuccessResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask tells the synthetic constructor which parameters still take their defaults, and the
    // trailing null fills its marker parameter.
    return localConstructor.newInstance(
        success ?: throw Util.missingProperty("success", "success", reader),
        message,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteSuccessResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
