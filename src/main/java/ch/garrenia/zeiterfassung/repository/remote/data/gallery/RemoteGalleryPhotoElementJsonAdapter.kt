/*
 * Converts RemoteGalleryPhotoElement to and from a JSON object whose single key "id" holds the
 * fileName property. Reading matches keys against the prebuilt options table, decodes the matched
 * value with the shared String adapter, and skips every other key. Writing emits only that key.
 * Both directions reject nulls: a missing or null "id" fails the read, and a null element fails
 * the write.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteGalleryPhotoElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteGalleryPhotoElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileName")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteGalleryPhotoElement)"

    override fun fromJson(reader: JsonReader): RemoteGalleryPhotoElement {
        var fileName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 means "id" and -1 means a key
            // that is not listed there.
            when (reader.selectName(options)) {
                0 ->
                    fileName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fileName",
                            "id",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteGalleryPhotoElement(
            fileName = fileName ?: throw Util.missingProperty("fileName", "id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteGalleryPhotoElement?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }
}
