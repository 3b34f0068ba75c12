/*
 * Converts Badges counters between JSON objects and Kotlin instances with Moshi. fromJson matches
 * each key by its position in options, reads it through intAdapter and clears that key's bit in a
 * mask. When all nine keys were read, it calls the Badges constructor directly. Otherwise it uses
 * the default-argument constructor, found by reflection and cached in constructorRef. toJson
 * always writes all nine keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for the [Badges] data class. Unknown JSON keys are skipped;
 * missing keys fall back to the defaults of the [Badges] constructor.
 */
class BadgesJsonAdapter(moshi: Moshi) : JsonAdapter<Badges>() {

    /**
     * The position of each name is what selectName returns, and it must match both the when
     * branches and the mask bits below; reordering the names would put values into the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "news", "jobs", "tasks", "surveys", "enrollments", "chat",
        "workReports", "timesheet", "expense",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "news")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; a race at worst
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Badges>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Badges)"

    override fun fromJson(reader: JsonReader): Badges {
        // These zeros are only placeholders: for a key that never appears its mask bit stays set,
        // so the constructor's own default replaces the zero.
        var news = 0
        var jobs = 0
        var tasks = 0
        var surveys = 0
        var enrollments = 0
        var chat = 0
        var workReports = 0
        var timesheet = 0
        var expense = 0
        // Each read field clears its bit; set bits mark parameters left to their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws here instead of falling back to the
                    // default; only an absent key gets the default.
                    news = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news", "news", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    jobs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobs", "jobs", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tasks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks", "tasks", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    surveys = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveys", "surveys", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    enrollments = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enrollments", "enrollments", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    chat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat", "chat", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    workReports = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workReports", "workReports", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    timesheet = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timesheet", "timesheet", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    expense = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expense", "expense", reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Keys not in options, and their values of any shape, are consumed so the loop
                    // can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, so it means every field was read; if only
        // expense is missing, mask is -512 | 0x100 = -256 and the reflective path runs.
        if (mask == -512) {
            return Badges(news, jobs, tasks, surveys, enrollments, chat, workReports, timesheet, expense)
        }
        // The signature is the nine ints, then the int mask, then the marker type that Kotlin's
        // synthetic default-argument constructors take.
        val localConstructor = constructorRef ?: Badges::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The constructor replaces each parameter whose mask bit is set with its declared default;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            news, jobs, tasks, surveys, enrollments, chat, workReports, timesheet, expense, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Badges?) {
        // This adapter rejects a null Badges; nullable values need the nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("news"); intAdapter.toJson(writer, value_.news)
        writer.name("jobs"); intAdapter.toJson(writer, value_.jobs)
        writer.name("tasks"); intAdapter.toJson(writer, value_.tasks)
        writer.name("surveys"); intAdapter.toJson(writer, value_.surveys)
        writer.name("enrollments"); intAdapter.toJson(writer, value_.enrollments)
        writer.name("chat"); intAdapter.toJson(writer, value_.chat)
        writer.name("workReports"); intAdapter.toJson(writer, value_.workReports)
        writer.name("timesheet"); intAdapter.toJson(writer, value_.timesheet)
        writer.name("expense"); intAdapter.toJson(writer, value_.expense)
        writer.endObject()
    }
}
