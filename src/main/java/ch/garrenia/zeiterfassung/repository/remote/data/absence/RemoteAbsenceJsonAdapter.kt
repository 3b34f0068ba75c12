/*
 * Converts absence records between JSON objects and RemoteAbsence instances with Moshi. fromJson
 * matches each key against options by index and hands its value to a Long, String or Boolean
 * adapter. It records in mask0 which optional keys appeared, then builds the result through the
 * primary constructor or through a defaults constructor that it looks up once and caches in
 * constructorRef. toJson writes all eleven properties back under the same snake_case names.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteAbsenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAbsence>() {
    /**
     * selectName returns a name's position in this list, so the order must stay in step with
     * branches 0 to 10 in fromJson; an unlisted name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reason_id", "title",
        "start_time", "end_time", "message", "all_day", "state", "comment", "processed_by",
        "documents")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "id")

    /**
     * Serves title, message, comment, processed_by and documents, the only keys tracked in mask0;
     * longAdapter and stringAdapter are likewise shared by several required keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "start_time")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "all_day")

    /**
     * Filled on the first object that lacks an optional key and reused afterwards; if two threads
     * race on first use, both only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteAbsence>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAbsence)"

    /**
     * Keys may come in any order and a repeated key overwrites the earlier value. An explicit JSON
     * null on a required key fails at once with unexpectedNull, while an absent one fails later
     * with missingProperty.
     */
    override fun fromJson(reader: JsonReader): RemoteAbsence {
        var id: Long? = null
        var reasonId: Long? = null
        var title: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var message: String? = null
        var allDay: Boolean? = null
        var state: String? = null
        var comment: String? = null
        var processedBy: String? = null
        var documents: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> reasonId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason_id",
                        "reason_id", reader)
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the position of title among the constructor parameters; the
                    // other optional branches clear bits 5, 8, 9 and 10. An explicit null still
                    // clears the bit and so counts as present.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> startTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("start_time", "start_time", reader)
                4 -> endTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("end_time", "end_time", reader)
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> allDay = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("all_day", "all_day", reader)
                7 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                8 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    processedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    documents = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 5, 8, 9 and 10 removes 4+32+256+512+1024 = 1828 from 0xffffffff, giving
        // 0xfffff8db, so this matches only when all five optional keys were seen; a missing
        // documents key leaves bit 10 set and takes the else branch.
        if (mask0 == 0xfffff8db.toInt()) {
            // All parameters with default values are present, so the primary constructor is used.
            return RemoteAbsence(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                reason_id = reasonId ?: throw Util.missingProperty("reason_id", "reason_id", reader),
                title = title,
                start_time = startTime ?: throw Util.missingProperty("start_time", "start_time", reader),
                end_time = endTime ?: throw Util.missingProperty("end_time", "end_time", reader),
                message = message,
                all_day = allDay ?: throw Util.missingProperty("all_day", "all_day", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                comment = comment,
                processed_by = processedBy,
                documents = documents
            )
        } else {
            // Missing parameters get their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<RemoteAbsence> = this.constructorRef
                ?: RemoteAbsence::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the parameter order, then mask0, whose set bits make the
            // constructor use the declared defaults, then null for the marker; required values are
            // checked before the instance is created.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                reasonId ?: throw Util.missingProperty("reason_id", "reason_id", reader),
                title,
                startTime ?: throw Util.missingProperty("start_time", "start_time", reader),
                endTime ?: throw Util.missingProperty("end_time", "end_time", reader),
                message,
                allDay ?: throw Util.missingProperty("all_day", "all_day", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                comment,
                processedBy,
                documents,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAbsence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so reading this output back through fromJson clears all five mask
        // bits and takes the primary-constructor path.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("reason_id")
        longAdapter.toJson(writer, value_.reason_id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.start_time)
        writer.name("end_time")
        stringAdapter.toJson(writer, value_.end_time)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("all_day")
        booleanAdapter.toJson(writer, value_.all_day)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("processed_by")
        nullableStringAdapter.toJson(writer, value_.processed_by)
        writer.name("documents")
        nullableStringAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }
}
