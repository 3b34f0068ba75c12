/*
 * Converts a RemoteTimesheet to and from a JSON object with the keys week_number, status, comment
 * and days, and hands each value to a Moshi adapter for its type. fromJson reads the keys in any
 * order and skips unknown ones. It fails on an explicit null for a required key, and after the
 * object ends it fails again if a required key never appeared. If comment was present, the primary
 * constructor is called directly. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef, and called with a bitmask so the class's own default for
 * comment applies. toJson always writes all four keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTimesheetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteTimesheet>() {
    /**
     * The key order here sets the indexes that selectName returns, so it must stay in step with
     * the 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("week_number", "status", "comment", "days")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "weekNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * The parameterized List<RemoteDay> type makes Moshi decode each array element with the
     * adapter for RemoteDay.
     */
    private val listOfRemoteDayAdapter: JsonAdapter<List<RemoteDay>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteDay::class.java),
            emptySet(),
            "days"
        )

    /**
     * Volatile makes a constructor found by one thread visible to the others; if two threads race,
     * both just do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteTimesheet>? = null

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("RemoteTimesheet").append(')')
        }

    override fun fromJson(reader: JsonReader): RemoteTimesheet {
        reader.beginObject()

        var weekNumber: Int? = null
        var status: String? = null
        var comment: String? = null
        var days: List<RemoteDay>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for week_number is an error here, separate from the missing-key
                // error raised after the loop.
                0 -> weekNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weekNumber", "week_number", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), matching parameter index 2: -1 and 0xfffffffb gives
                    // 0xfffffffb, so the parsed comment is used even when it is JSON null.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> days = listOfRemoteDayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("days", "days", reader)
                -1 -> {
                    // Keys not in options give -1 and are dropped, name and whole value, so
                    // unknown fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Bit 2 is the only one ever cleared, so this equality means comment was in the JSON and
        // no default is needed.
        if (mask == 0xfffffffb.toInt()) {
            return RemoteTimesheet(
                weekNumber = weekNumber ?: throw Util.missingProperty("weekNumber", "week_number", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                comment = comment,
                days = days ?: throw Util.missingProperty("days", "days", reader)
            )
        }

        // The parameter list must match the defaults constructor exactly: the four properties,
        // then an int mask, then the marker type.
        val constructor = constructorRef ?: RemoteTimesheet::class.java.getDeclaredConstructor(
            Int::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        val args = arrayOfNulls<Any>(6)
        args[0] = weekNumber ?: throw Util.missingProperty("weekNumber", "week_number", reader)
        args[1] = status ?: throw Util.missingProperty("status", "status", reader)
        args[2] = comment
        args[3] = days ?: throw Util.missingProperty("days", "days", reader)
        // Here mask is still -1, so every bit is set, including bit 2, which tells the constructor
        // to use comment's default.
        args[4] = mask
        // The marker slot only tells this constructor apart from the primary one and takes null.
        args[5] = null

        return constructor.newInstance(*args) as RemoteTimesheet
    }

    override fun toJson(writer: JsonWriter, value_: RemoteTimesheet?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("week_number")
        intAdapter.toJson(writer, value.weekNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("days")
        listOfRemoteDayAdapter.toJson(writer, value.days)
        writer.endObject()
    }
}
