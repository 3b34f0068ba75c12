/*
 * Converts between JSON objects and RemoteChecklist values for Moshi. fromJson reads keys by their
 * index in options, requires id, name and tasks, and tracks latitude, longitude and radius in a
 * bitmask. When all three optional keys were seen the ordinary constructor runs. Otherwise a
 * cached reflective lookup of Kotlin's defaults constructor lets the absent ones take their null
 * defaults. toJson writes all six keys in declaration order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RemoteChecklistJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteChecklist>() {
    /**
     * Indexes 0 to 5 here are the branch numbers in the when of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "latitude",
            "longitude",
            "radius",
            "tasks",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Boxed Double and Long types match the nullable constructor parameters latitude, longitude
     * and radius.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "latitude",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "radius",
        )

    /**
     * Filled on the first read that lacks an optional key, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteChecklist>? = null

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("RemoteChecklist").append(')')
        }

    override fun fromJson(reader: JsonReader): RemoteChecklist {
        var id: Long? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var radius: Long? = null
        var tasks: String? = null
        // Bits 2, 3 and 4 stand for latitude, longitude and radius, matching their constructor
        // parameter indexes. tasks, at index 5, is required and has no bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                // A JSON null for latitude still clears the bit, so the value passed is that null
                // rather than the default; here both are null anyway.
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    radius = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                // tasks is a required String, so an explicit null fails at once with
                // unexpectedNull.
                5 ->
                    tasks =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tasks", "tasks", reader)

                -1 -> {
                    // Unknown keys are skipped along with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == 0xFFFFFFE3.toInt()) {
            // 0xFFFFFFE3 is -1 with bits 2, 3 and 4 cleared.
            @Suppress("UNCHECKED_CAST")
            return RemoteChecklist(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                latitude = latitude,
                longitude = longitude,
                radius = radius,
                tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            )
        } else {
            // Example: JSON without radius ends with mask0 at 0xFFFFFFF3. Bit 4, still set, makes
            // the synthetic constructor apply the radius default of null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteChecklist> =
                this.constructorRef ?: RemoteChecklist::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow parameter order, then the mask and a null marker. Missing required
            // keys throw missingProperty before the call is made.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                latitude,
                longitude,
                radius,
                tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Nullable coordinates and radius go to the writer as they are; whether nulls appear in the
     * output follows the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RemoteChecklist?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)

        writer.name("radius")
        nullableLongAdapter.toJson(writer, value_.radius)

        writer.name("tasks")
        stringAdapter.toJson(writer, value_.tasks)

        writer.endObject()
    }
}
