/*
 * Converts RemoteJob objects to and from JSON objects with the names id, date, title, leadText and
 * read, using Long, String and Boolean adapters fetched once from Moshi. Reading stores each field
 * in a nullable local and records in a bit mask whether read was supplied. It then builds the
 * object either through the plain constructor or through a defaults constructor, which is found by
 * reflection and cached for later calls.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteJobJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteJob>() {

    /**
     * The order of names here fixes the indexes that selectName returns below, from 0 for id to 4
     * for read.
     */
    private val options = JsonReader.Options.of(
        "id",
        "date",
        "title",
        "leadText",
        "read",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * This one String adapter serves date, title and leadText alike, and the name argument only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "read")

    /**
     * Caches the defaults constructor after the first lookup. Volatile lets other threads see the
     * stored value, and if two threads race they only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteJob>? = null

    override fun fromJson(reader: JsonReader): RemoteJob {
        var id: Long? = null
        var date: String? = null
        var title: String? = null
        var leadText: String? = null
        // The false only fills the slot; when read is absent the mask makes the constructor apply
        // its own default instead.
        var read: Boolean? = false

        // A set bit means the constructor default is used for that parameter.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) throw Util.unexpectedNull("date", "date", reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                3 -> {
                    leadText = stringAdapter.fromJson(reader)
                    if (leadText == null) throw Util.unexpectedNull("leadText", "leadText", reader)
                }

                4 -> {
                    read = booleanAdapter.fromJson(reader)
                    if (read == null) throw Util.unexpectedNull("read", "read", reader)
                    // Clearing bit 0x10 marks read as supplied; the four required parameters never
                    // get a bit cleared.
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Names that are not in options are skipped together with their values instead
                    // of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -0x11 is -1 with only bit 0x10 cleared, so every parameter was present and no reflection
        // is needed. A missing required field throws missingProperty on both paths.
        if (mask == -0x11) {
            return RemoteJob(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                leadText = leadText ?: throw Util.missingProperty("leadText", "leadText", reader),
                read = read!!,
            )
        } else {
            val constructor = constructorRef
                ?: RemoteJob::class.java.getDeclaredConstructor(
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // There are seven slots: the five properties, then the mask, then the marker argument,
            // which is passed as null.
            val instanceArgs: Array<Any?> = arrayOfNulls(7)

            instanceArgs[0] = id ?: throw Util.missingProperty("id", "id", reader)
            instanceArgs[1] = date ?: throw Util.missingProperty("date", "date", reader)
            instanceArgs[2] = title ?: throw Util.missingProperty("title", "title", reader)
            instanceArgs[3] = leadText ?: throw Util.missingProperty("leadText", "leadText", reader)
            instanceArgs[4] = read

            instanceArgs[5] = mask
            instanceArgs[6] = null
            return constructor.newInstance(*instanceArgs)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        obj: RemoteJob?,
    ) {
        if (obj == null) {
            // A null RemoteJob cannot be written, and the message tells callers to wrap the
            // adapter with nullSafe instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every property is written, read included, so the output always has all five names in
        // this fixed order.
        writer.name("id")
        longAdapter.toJson(writer, obj.id)

        writer.name("date")
        stringAdapter.toJson(writer, obj.date)

        writer.name("title")
        stringAdapter.toJson(writer, obj.title)

        writer.name("leadText")
        stringAdapter.toJson(writer, obj.leadText)

        writer.name("read")
        booleanAdapter.toJson(writer, obj.read)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteJob)"
}
