/*
 * Converts RemoteWVUrl to and from a JSON object whose keys, title and url, are both nullable
 * strings. Because title has a default value, fromJson records in a bitmask whether title was
 * read. It then calls either the plain constructor or the Kotlin default-argument constructor,
 * which it finds by reflection once and caches.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.wv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteWVUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteWVUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<RemoteWVUrl>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RemoteWVUrl").append(')') }

  override fun fromJson(reader: JsonReader): RemoteWVUrl {
    var title: String? = null
    var url: String? = null
    // All bits start set, and reading title clears bit 0. Any bit still set tells the
    // default-argument constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // url has no default value, so it clears no bit, and an absent url is passed on as null.
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RemoteWVUrl(
        title = title,
        url = url
      )
    } else {
      // For example, {"url":"x"} leaves mask0 at -1, so this branch runs and title gets its
      // default of null. The constructor is stored in the volatile field after the first lookup,
      // so later calls skip the reflection.
      val localConstructor: Constructor<RemoteWVUrl> = this.constructorRef ?:
          RemoteWVUrl::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          title,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RemoteWVUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
