/*
 * Converts RemoteNewsDocument to and from an eight-key JSON object, sharing one adapter per value
 * type among the properties of that type. fromJson reads keys in any order into nullable locals
 * and uses a bit mask to record whether description, the one parameter with a default, appeared.
 * After the object ends, an absent required key throws. The mask then picks either the plain
 * constructor or a cached, reflectively found default-argument constructor.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RemoteNewsDocumentJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<RemoteNewsDocument>() {
    /**
     * Indices 0 through 7 in this list are the branch values in fromJson's when, and description
     * is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "mimeType", "title", "description",
        "fileName", "fileSize", "url", "keywords")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mimeType")
    /**
     * Unlike stringAdapter, this adapter accepts JSON null for description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "keywords"
        )

    @Volatile
    private var constructorRef: Constructor<RemoteNewsDocument>? = null

    /**
     * 40 = 21 prefix characters + 18 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("RemoteNewsDocument").append(')') }

    override fun fromJson(reader: JsonReader): RemoteNewsDocument {
      var id: Long? = null
      var mimeType: String? = null
      var title: String? = null
      var description: String? = null
      var fileName: String? = null
      var fileSize: Long? = null
      var url: String? = null
      var keywords: List<String>? = null
      // Starts with every bit set; bit 3 (value 8), matching description's parameter position,
      // stays set only until description is read.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null throws for every key except description; a duplicate key keeps its last
          // value.
          0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType", "mimeType",
              reader)
          2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          3 -> {
            description = nullableStringAdapter.fromJson(reader)
            // Clear the default-value bit of description, since it was present
            mask = mask and 8.inv()
          }
          4 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "fileName",
              reader)
          5 -> fileSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileSize", "fileSize",
              reader)
          6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          7 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
              "keywords", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // -9 is -1 with bit 3 cleared, so description was on the stream and the ordinary constructor
      // is called without reflection.
      if (mask == -9) {
        return RemoteNewsDocument(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader)
        )
      }
      // Reached only when description was absent: the lookup finds the Kotlin default-argument
      // constructor, whose parameters are the eight properties, an Int mask and a
      // DefaultConstructorMarker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RemoteNewsDocument> = this.constructorRef ?:
      RemoteNewsDocument::class.java.getDeclaredConstructor(
          Long::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Long::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With mask -1, bit 3 is set, so the constructor uses description's declared default instead
      // of the passed value; absent required keys still throw missingProperty.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description, // Parameter with default value, not present on stream
          fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
          fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          mask,
          /* DefaultConstructorMarker */ null
      )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteNewsDocument?) {
      // A null value is rejected rather than written; wrapping this adapter with nullSafe()
      // handles null.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("mimeType")
      stringAdapter.toJson(writer, value_.mimeType)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      // description is named even when null; whether the null pair is emitted depends on the
      // writer's serializeNulls setting.
      writer.name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      writer.name("fileName")
      stringAdapter.toJson(writer, value_.fileName)
      writer.name("fileSize")
      longAdapter.toJson(writer, value_.fileSize)
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)
      writer.name("keywords")
      listOfStringAdapter.toJson(writer, value_.keywords)
      writer.endObject()
    }
  }
