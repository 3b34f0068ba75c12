/*
 * Converts RemoteNews to and from JSON objects with Moshi, handing each property to an adapter for
 * its type. fromJson reads the named fields in any order into local variables and rejects JSON
 * null for the required ones. It also records in a bit mask which of the three defaulted
 * properties (category, read, thumbnailUrl) were present. If all three were present, it calls the
 * RemoteNews constructor directly; otherwise a reflected constructor takes the mask and fills in
 * the missing ones with their declared defaults.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each delegate adapter comes from the Moshi instance passed in, so the nested RemoteAuthor uses
 * whatever adapter that instance resolves.
 */
class RemoteNewsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNews>() {
    /**
     * selectName returns the index of a name in this list, so the branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "author", "title",
        "leadText", "category", "read", "thumbnailUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    private val remoteAuthorAdapter: JsonAdapter<RemoteAuthor> =
        moshi.adapter(RemoteAuthor::class.java, emptySet(), "author")

    /**
     * category and thumbnailUrl share this adapter; unlike stringAdapter, it lets a JSON null
     * through.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "read")

    /**
     * This is filled on the first decode that needs defaults, so later decodes skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteNews>? = null
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RemoteNews").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteNews {
        var id: Long? = null
        var date: String? = null
        var author: RemoteAuthor? = null
        var title: String? = null
        var leadText: String? = null
        var category: String? = null
        // This value is only a placeholder: on the direct path read has been read from JSON, and
        // on the mask path a missing read is replaced by the constructor's default.
        var read: Boolean? = false
        var thumbnailUrl: String? = null
        // All bits start set; bits 5, 6 and 7 stand for category, read and thumbnailUrl, and each
        // is cleared when its key appears.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                2 -> {
                    author = remoteAuthorAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "author", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                4 -> {
                    leadText = stringAdapter.fromJson(reader)
                    if (leadText == null) {
                        throw Util.unexpectedNull("leadText", "leadText", reader)
                    }
                }
                5 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, because an explicit
                    // null still overrides the default.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    read = booleanAdapter.fromJson(reader)
                    if (read == null) {
                        throw Util.unexpectedNull("read", "read", reader)
                    }
                    // Example: JSON with category and thumbnailUrl but no read leaves mask0 at
                    // 0xFFFFFF5F, so bit 6 stays set and the constructor supplies the default for
                    // read.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when bits 5 to 7 are all cleared, that is, when all three defaulted keys
        // were present; the required fields are still checked for absence below.
        if (mask0 == 0xFFFFFF1F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val tmpId = id ?: throw Util.missingProperty("id", "id", reader)
            val tmpDate = date ?: throw Util.missingProperty("date", "date", reader)
            val tmpAuthor = author ?: throw Util.missingProperty("author", "author", reader)
            val tmpTitle = title ?: throw Util.missingProperty("title", "title", reader)
            val tmpLeadText = leadText ?: throw Util.missingProperty("leadText", "leadText",
                reader)
            // read cannot be null here, because bit 6 is cleared only after the null check in its
            // branch.
            val tmpRead = read!!
            return RemoteNews(
                id = tmpId,
                date = tmpDate,
                author = tmpAuthor,
                title = tmpTitle,
                leadText = tmpLeadText,
                category = category,
                read = tmpRead,
                thumbnailUrl = thumbnailUrl
            )
        }
        // The parameter types are the eight properties followed by the Int mask and the marker
        // type, and they must change whenever the RemoteNews constructor changes.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RemoteNews> =
            this.constructorRef ?: RemoteNews::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java, RemoteAuthor::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The final null fills the marker slot, and a missing required field still throws
        // missingProperty naming its JSON key.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            author ?: throw Util.missingProperty("author", "author", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            leadText ?: throw Util.missingProperty("leadText", "leadText", reader),
            category,
            read,
            thumbnailUrl,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers that need null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RemoteNews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and category and thumbnailUrl go through
        // the nullable adapter so a null value can be emitted.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("author")
        remoteAuthorAdapter.toJson(writer, value_.author)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("leadText")
        stringAdapter.toJson(writer, value_.leadText)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }
}
