/*
 * Converts RemoteExpenseType to and from a JSON object with eight snake_case keys, using Moshi.
 * fromJson reads keys in any order into locals. It fails when id, name_code or
 * calculation_type_code is null or absent, and records in a bit mask which of the five nullable
 * fields appeared. When all five appeared it calls the constructor directly; otherwise it calls
 * the Kotlin default-argument constructor through reflection, caching that lookup in
 * constructorRef. The type adapters are resolved once here and reused by every read and write.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteExpenseTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteExpenseType>() {
    /**
     * The order of these keys fixes the indices that selectName returns and that the when branches
     * in fromJson match on, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name_code", "calculation_type_code", "requires_amount", "requires_hours",
            "requires_receipt", "daily_rate", "hourly_rate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One adapter instance serves both name_code and calculation_type_code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name_code")

    /**
     * Shared by the three requires_ fields; its result is stored unchecked, so a JSON null becomes
     * a null property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "requires_amount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "daily_rate")

    @Volatile
    private var constructorRef: Constructor<RemoteExpenseType>? = null

    /**
     * Capacity 39 is the exact result length: 21 for the prefix, 17 for the type name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteExpenseType").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteExpenseType {
        var id: Long? = null
        var name_code: String? = null
        var calculation_type_code: String? = null
        var requires_amount: Int? = null
        var requires_hours: Int? = null
        var requires_receipt: Int? = null
        var daily_rate: Double? = null
        var hourly_rate: Double? = null
        // All bits start set; each optional key that appears clears the bit equal to its
        // constructor parameter index (3 to 7), so a bit still set means that parameter takes its
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value, since each branch simply
            // reassigns.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name_code",
                            "name_code", reader)
                }
                2 -> {
                    calculation_type_code = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("calculation_type_code", "calculation_type_code",
                                    reader)
                }
                3 -> {
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // default; only an absent key falls back to the default.
                    requires_amount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    requires_hours = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    requires_receipt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    daily_rate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    hourly_rate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constant is -1 with bits 3 to 7 cleared, which is -249; equality means all five
        // optional keys were present, so no defaults are needed.
        if (mask0 == (-1 and (1 shl 3).inv() and (1 shl 4).inv() and (1 shl 5).inv() and
                (1 shl 6).inv() and (1 shl 7).inv())) {
            return RemoteExpenseType(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name_code = name_code ?: throw Util.missingProperty("name_code", "name_code",
                            reader),
                    calculation_type_code = calculation_type_code ?:
                            throw Util.missingProperty("calculation_type_code", "calculation_type_code", reader),
                    requires_amount = requires_amount,
                    requires_hours = requires_hours,
                    requires_receipt = requires_receipt,
                    daily_rate = daily_rate,
                    hourly_rate = hourly_rate
            )
        } else {
            // Example: an object with only id, name_code and calculation_type_code leaves mask0 at
            // -1, so all five optional parameters get defaults; the trailing Int and marker
            // parameters receive mask0 and null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteExpenseType> =
                    this.constructorRef ?: RemoteExpenseType::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            Double::class.javaObjectType, Double::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Required fields are checked only after the whole object was read, so an absent key
            // raises missingProperty, while a present null was already rejected with
            // unexpectedNull in the loop.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name_code ?: throw Util.missingProperty("name_code", "name_code",
                            reader),
                    calculation_type_code ?: throw
                    Util.missingProperty("calculation_type_code", "calculation_type_code",
                            reader),
                    requires_amount,
                    requires_hours,
                    requires_receipt,
                    daily_rate,
                    hourly_rate,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all eight keys in the same order as options, reusing the reading adapters; nullable
     * properties go to the nullable adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteExpenseType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("name_code")
        stringAdapter.toJson(writer, value_.name_code)

        writer.name("calculation_type_code")
        stringAdapter.toJson(writer, value_.calculation_type_code)

        writer.name("requires_amount")
        nullableIntAdapter.toJson(writer, value_.requires_amount)

        writer.name("requires_hours")
        nullableIntAdapter.toJson(writer, value_.requires_hours)

        writer.name("requires_receipt")
        nullableIntAdapter.toJson(writer, value_.requires_receipt)

        writer.name("daily_rate")
        nullableDoubleAdapter.toJson(writer, value_.daily_rate)

        writer.name("hourly_rate")
        nullableDoubleAdapter.toJson(writer, value_.hourly_rate)

        writer.endObject()
    }
}
