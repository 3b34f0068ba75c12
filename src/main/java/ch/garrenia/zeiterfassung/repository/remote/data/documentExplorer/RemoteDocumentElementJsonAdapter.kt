/*
 * Converts RemoteDocumentElement to and from JSON with Moshi, handing each field to a per-type
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables and skips unknown keys. It also records in a bit mask which optional keys
 * appeared, then calls the plain constructor when all of them appeared and a reflective
 * default-argument constructor otherwise. toJson writes every field in declaration order, and a
 * missing or null required field (type, id, title) raises an error while reading.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.documentExplorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class RemoteDocumentElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteDocumentElement>() {


  /**
   * The key order fixes the index selectName returns, so these entries must stay aligned with the
   * when branches and with the mask bit positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "id",
    "folder_id",
    "parent_folder_id",
    "title",
    "description",
    "mimetype",
    "filename",
    "filesize",
    "url",
    "keywords"
  )

  /**
   * Shared by type and title; fromJson turns a null result from it into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "type")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  /**
   * Shared by folder_id, parent_folder_id and filesize; the boxed Long type lets JSON null
   * through.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "folder_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java
      ), emptySet(), "keywords"
    )

  @Volatile
  private var constructorRef: Constructor<RemoteDocumentElement>? = null

  override fun fromJson(reader: JsonReader): RemoteDocumentElement {
    // Start property sections.
    var mask: Int = -1
    var typeValue: String? = null
    var idValue: Long? = null
    var folderIdValue: Long? = null
    var parentFolderIdValue: Long? = null
    var titleValue: String? = null
    var descriptionValue: String? = null
    var mimetypeValue: String? = null
    var filenameValue: String? = null
    var filesizeValue: Long? = null
    var urlValue: String? = null
    var keywordsValue: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null here fails at once with unexpectedNull, unlike an absent key, which is only
        // caught after the loop.
        0 -> {
          // 'type' property section
          typeValue = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("type", "type", reader)
        }

        1 -> {
          // 'id' property section
          idValue = longAdapter.fromJson(reader) ?: throw unexpectedNull(
            "id",
            "id",
            reader
          )
        }

        2 -> {
          // 'folder_id' property section
          folderIdValue = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so "folder_id": null counts as present,
          // and the field ends up null either way.
          mask = mask and 0x00000004.inv()
        }

        3 -> {
          // 'parent_folder_id' property section
          parentFolderIdValue = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }

        4 -> {
          // 'title' property section
          titleValue = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("title", "title", reader)
        }

        5 -> {
          // 'description' property section
          descriptionValue = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }

        6 -> {
          // 'mimetype' property section
          mimetypeValue = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }

        7 -> {
          // 'filename' property section
          filenameValue = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }

        8 -> {
          // 'filesize' property section
          filesizeValue = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }

        9 -> {
          // 'url' property section
          urlValue = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000200.inv()
        }

        10 -> {
          // 'keywords' property section
          keywordsValue = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x00000400.inv()
        }
      }
    }
    reader.endObject()

    // Example: an object with only type, id and title leaves the mask at -1, not 0xfffff813 (all
    // eight optional bits, 0x7EC, cleared). The reflective branch then runs, and the absent
    // optional fields get their defaults.
    return if (mask != 0xfffff813.toInt()) {
      // Incomplete mask, use Kotlin's default value protocol.
      val constructor = constructorRef
        ?: RemoteDocumentElement::class.java
          .getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }

      // The required values are checked here as well, because the mask does not track them; the
      // trailing null fills the marker parameter.
      constructor.newInstance(
        typeValue
          ?: throw missingProperty("type", "type", reader), // typeValue
        idValue
          ?: throw missingProperty("id", "id", reader), // idValue
        folderIdValue, // folderIdValue
        parentFolderIdValue, // parentFolderIdValue
        titleValue
          ?: throw missingProperty("title", "title", reader), // titleValue
        descriptionValue, // descriptionValue
        mimetypeValue, // mimetypeValue
        filenameValue, // filenameValue
        filesizeValue, // filesizeValue
        urlValue, // urlValue
        keywordsValue,
        mask, // mask
        null // DefaultConstructorMarker
      )
    } else {
      // Checked first so that typeValue is smart-cast to non-null for the constructor call.
      typeValue ?: throw missingProperty(
        "type",
        "type",
        reader
      )
      RemoteDocumentElement(
        type = typeValue,
        id = idValue ?: throw missingProperty(
          "id",
          "id",
          reader
        ),
        folder_id = folderIdValue,
        parent_folder_id = parentFolderIdValue,
        title = titleValue ?: throw missingProperty(
          "title",
          "title",
          reader
        ),
        description = descriptionValue,
        mimetype = mimetypeValue,
        filename = filenameValue,
        filesize = filesizeValue,
        url = urlValue,
        keywords = keywordsValue,
      )
    }
  }

  /**
   * Writes all eleven keys in declaration order; whether null values appear in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteDocumentElement?) {
    // A null root value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("folder_id")
    nullableLongAdapter.toJson(writer, value_.folder_id)
    writer.name("parent_folder_id")
    nullableLongAdapter.toJson(writer, value_.parent_folder_id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("mimetype")
    nullableStringAdapter.toJson(writer, value_.mimetype)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("filesize")
    nullableLongAdapter.toJson(writer, value_.filesize)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("keywords")
    nullableListOfStringAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }

  /**
   * The 43 is only an initial capacity for the string builder.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(")
    append("RemoteDocumentElement")
    append(')')
  }
}
