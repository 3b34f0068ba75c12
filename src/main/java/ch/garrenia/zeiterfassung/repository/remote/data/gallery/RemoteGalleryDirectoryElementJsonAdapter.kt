/*
 * Reads and writes RemoteGalleryDirectoryElement as a JSON object with keys id, title, type and
 * photo_count, using Moshi. fromJson fails when any of the first three keys is null or absent.
 * photo_count is optional and tracked in a bit mask. If photo_count was read, the constructor is
 * called directly. Otherwise the Kotlin default-argument constructor is looked up by reflection,
 * cached in constructorRef, and supplies photoCount's default of -1. toJson always writes all four
 * keys in the same order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteGalleryDirectoryElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteGalleryDirectoryElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "photo_count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A primitive Int adapter; any null it yields for photo_count is turned into unexpectedNull
     * rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "photoCount")

    @Volatile
    private var constructorRef: Constructor<RemoteGalleryDirectoryElement>? = null

    /**
     * Capacity 51 equals the result length: 21 for the prefix, 29 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteGalleryDirectoryElement").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteGalleryDirectoryElement {
        var id: Long? = null
        var title: String? = null
        var type: String? = null
        // This 0 never reaches the object: when photo_count is absent, bit 3 stays set and the
        // constructor uses its declared default instead.
        var photoCount: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> {
                    photoCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoCount", "photo_count",
                        reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, reached only when photo_count was read, so photoCount is
        // non-null and the direct constructor call is used.
        return if (mask0 == (-1 and (1 shl 3).inv())) {
            RemoteGalleryDirectoryElement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                photoCount = photoCount!!
            )
        } else {
            // Example: an object with only id 1, title and type leaves mask0 at -1, so bit 3 tells
            // the constructor to ignore the passed 0 and set photoCount to -1.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteGalleryDirectoryElement> =
                    this.constructorRef ?: RemoteGalleryDirectoryElement::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    photoCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Always writes photo_count, so an element read without it is written back with -1.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteGalleryDirectoryElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("photo_count")
        intAdapter.toJson(writer, value_.photoCount)

        writer.endObject()
    }
}
