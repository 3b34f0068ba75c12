/*
 * Converts between a JSON object with the keys id, name, amount and unit and a
 * RemoteWorkReportSelectionOption, using Moshi sub-adapters fetched once per adapter instance.
 * fromJson reads the keys in any order and keeps the last value for each. It then builds the
 * object, calling the constructor directly if amount was present and otherwise through the
 * reflective defaults constructor. toJson writes all four keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteWorkReportSelectionOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportSelectionOption>() {

    /**
     * selectName returns an index into this list, so the numbered branches in fromJson depend on
     * this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "amount", "unit"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "amount")

    /**
     * Caches the reflective constructor so later calls skip getDeclaredConstructor; being
     * volatile, a value stored by one thread is seen by others, though two first calls may each
     * look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteWorkReportSelectionOption>? =
        null

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteWorkReportSelectionOption)"

    override fun fromJson(reader: JsonReader): RemoteWorkReportSelectionOption {
        var id: Long? = null
        var name: String? = null
        var amount: Float = 0.0f
        var unit: String? = null
        // Bit 2 (value 4) tracks amount, the third constructor parameter; starting at -1 sets
        // every bit, and the bit is cleared once amount is read.
        var mask0: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here at once, a missing key is only caught after the
                    // loop, and a repeated key overwrites the earlier value.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                }
            }
        }

        reader.endObject()
        // Example: with amount read, mask0 is -1 with bit 4 cleared, which is 0xfffffffb (-5), so
        // the plain constructor runs; without amount it stays -1 and the else branch runs.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RemoteWorkReportSelectionOption(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                amount = amount,
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteWorkReportSelectionOption> =
                this.constructorRef ?:
                        RemoteWorkReportSelectionOption::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each set bit the defaults constructor uses the parameter's declared default, so
            // here the 0.0f passed for amount is ignored; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), name ?: throw Util.missingProperty("name", "name", reader), amount, unit ?: throw Util.missingProperty("unit", "unit", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RemoteWorkReportSelectionOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is written through the same sub-adapter fromJson uses to read it, so a
        // round trip keeps the JSON key names.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)

        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)

        writer.endObject()
    }
}
