/*
 * Turns JSON objects into RemoteDay values and back with Moshi's streaming reader and writer.
 * fromJson keeps each known key in a local, skips unknown keys, and records in a bitmask which
 * defaulted flags were seen. When both flags were read it calls the primary constructor. Otherwise
 * it uses the Kotlin default-arguments constructor, which is looked up by reflection once and
 * cached in constructorRef, so missing flags get their declared defaults.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteDayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteDay>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so any
     * reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "day",
        "presence_seconds",
        "absence_seconds",
        "has_expenses",
        "is_holiday",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "day")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "presenceSeconds")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasExpenses")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads that race here
     * each look up the same constructor, so whichever write lands is usable.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteDay>? = null

    override fun fromJson(reader: JsonReader): RemoteDay {
        var day: String? = null
        var presenceSeconds: Long? = null
        var absenceSeconds: Long? = null
        var hasExpenses: Boolean? = false
        var isHoliday: Boolean? = false
        // Starts with every bit set; bits 3 and 4 match the parameter positions of hasExpenses and
        // isHoliday and are cleared as each key is read, and a bit still set tells the
        // default-arguments constructor to use the declared default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit null for any key throws
            // at once instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)

                1 -> presenceSeconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("presenceSeconds", "presence_seconds", reader)

                2 -> absenceSeconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("absenceSeconds", "absence_seconds", reader)

                3 -> {
                    hasExpenses = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasExpenses", "has_expenses", reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    isHoliday = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHoliday", "is_holiday", reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // The key and its value are both consumed, so unexpected fields don't break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both optional fields were present, so the primary constructor can be used directly.
        if (mask == -25) {
            return RemoteDay(
                day = day ?: throw Util.missingProperty("day", "day", reader),
                presenceSeconds = presenceSeconds ?: throw Util.missingProperty("presenceSeconds", "presence_seconds", reader),
                absenceSeconds = absenceSeconds ?: throw Util.missingProperty("absenceSeconds", "absence_seconds", reader),
                hasExpenses = hasExpenses ?: false,
                isHoliday = isHoliday ?: false,
            )
        }

        // Example: JSON with only has_expenses leaves mask at -1 and not 8, which is -9, so bit 4
        // is still set and the constructor below sets isHoliday to false.
        var ctor = constructorRef
        if (ctor == null) {
            @Suppress("UNCHECKED_CAST")
            ctor = (RemoteDay::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<RemoteDay>).also { constructorRef = it }
        }
        // Missing required keys are only detected after endObject; the trailing null fills the
        // DEFAULT_CONSTRUCTOR_MARKER slot.
        return ctor.newInstance(
            day
                ?: throw Util.missingProperty("day", "day", reader),
            presenceSeconds
                ?: throw Util.missingProperty("presenceSeconds", "presence_seconds", reader),
            absenceSeconds
                ?: throw Util.missingProperty("absenceSeconds", "absence_seconds", reader),
            hasExpenses,
            isHoliday,
            mask,
            null,
        )
    }

    /**
     * Writes every field, including flags that equal their defaults, so the output carries all
     * five keys.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteDay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("presence_seconds")
        longAdapter.toJson(writer, value_.presenceSeconds)
        writer.name("absence_seconds")
        longAdapter.toJson(writer, value_.absenceSeconds)
        writer.name("has_expenses")
        booleanAdapter.toJson(writer, value_.hasExpenses)
        writer.name("is_holiday")
        booleanAdapter.toJson(writer, value_.isHoliday)
        writer.endObject()
    }

    /**
     * 31 is exactly the length of GeneratedJsonAdapter(RemoteDay): 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RemoteDay").append(')')
    }
}
