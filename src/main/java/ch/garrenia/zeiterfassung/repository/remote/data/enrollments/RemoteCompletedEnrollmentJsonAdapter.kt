/*
 * Converts RemoteCompletedEnrollment to and from JSON with Moshi, using one delegate adapter per
 * property. fromJson matches keys against a fixed options list, fills local variables, and records
 * in a bit mask which optional keys appeared. It then builds the object with the primary
 * constructor, or with Kotlin's defaults constructor, which is found by reflection once and then
 * cached. toJson writes all six keys in declaration order, and reading fails unless id and type
 * are present and non-null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteCompletedEnrollmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteCompletedEnrollment>() {
    /**
     * Reflective defaults constructor, looked up when first needed and then reused; it is volatile
     * so a value stored by one thread is seen by others, and a race only repeats an equivalent
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteCompletedEnrollment>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers and mask bits in fromJson; keys not in the list yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "selection_index",
            "selection_indices",
            "answer",
            "rating",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "selection_index",
        )

    /**
     * The boxed Integer element type in a parameterized List is what lets Moshi pick a collection
     * adapter for this property.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "selection_indices",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "answer",
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "rating",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RemoteCompletedEnrollment)"

    override fun fromJson(reader: JsonReader): RemoteCompletedEnrollment {
        // Each local stays null until its key is read, so after the loop a null id or type means
        // the key was absent.
        var id: Long? = null
        var type: String? = null
        var selection_index: Int? = null
        var selection_indices: List<Int>? = null
        var answer: String? = null
        var rating: Float? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or type throws unexpectedNull here, while an absent key is
                // reported later by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    selection_index = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of the default; both give null because every default
                    // here is null.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    selection_indices = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    answer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra server
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask0 == -61) {
            // Taken when mask0 is -61, which is -1 with bits 2 to 5 cleared (4+8+16+32 = 60),
            // meaning all four optional keys appeared; bits 0 and 1 are never cleared.
            return RemoteCompletedEnrollment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                selection_index = selection_index,
                selection_indices = selection_indices,
                answer = answer,
                rating = rating,
            )
        }
        // Otherwise use the synthetic defaults constructor so missing properties get their defaults
        val localConstructor: Constructor<RemoteCompletedEnrollment> =
            this.constructorRef
                ?: RemoteCompletedEnrollment::class.java
                    .getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The last two arguments are the mask, whose set bits make the constructor use that
        // parameter's default, and a null marker. For example, JSON with only id, type and answer
        // gives mask0 = -1 with bit 4 cleared = -17, so the other three optional fields get their
        // defaults.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            selection_index,
            selection_indices,
            answer,
            rating,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteCompletedEnrollment?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written; whether null fields appear as JSON null or are dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("selection_index")
        nullableIntAdapter.toJson(writer, value_.selection_index)
        writer.name("selection_indices")
        nullableListOfIntAdapter.toJson(writer, value_.selection_indices)
        writer.name("answer")
        nullableStringAdapter.toJson(writer, value_.answer)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }
}
