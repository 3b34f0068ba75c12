/*
 * Converts survey question objects to and from JSON with Moshi. The field adapters are fetched
 * from the Moshi instance once, at construction. fromJson matches each key against a prebuilt name
 * list and reads its value into a local variable. A bitmask records which of the three optional
 * fields appeared: if all of them did, the Kotlin constructor is called directly; otherwise the
 * class's synthetic default-argument constructor is found by reflection, cached, and told through
 * the mask which parameters to fill with defaults. toJson writes all six fields back in a fixed
 * order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSurveyQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSurveyQuestion>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson match
     * those indices, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
        "description", "options", "exitoption")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "id")

    /**
     * Shared by the type and title fields, since both are required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "options")

    /**
     * The boxed Integer type lets a JSON null or an absent exitoption be held as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "exitoption")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * parses may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteSurveyQuestion>? = null

    /**
     * Capacity 42 is the exact length of the built text: 21 characters of prefix, 20 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RemoteSurveyQuestion").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteSurveyQuestion {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var options: List<String>? = null
        var exitoption: Int? = null
        // Starts with every bit set. Bits 3, 4 and 5 sit at the constructor positions of
        // description, options and exitoption, and each is cleared when its key is read, even if
        // the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in the name list are skipped together with their values, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null id throws here; a missing id is only detected after the
                // object is closed.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    options = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    exitoption = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC7 has every bit set except 0x38, so it means bits 3 to 5 are all cleared. For
        // example, with only description read, mask0 is 0xFFFFFFF7, so the reflective path runs
        // and the still-set bits make options and exitoption take their declared defaults.
        if (mask0 == 0xFFFFFFC7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RemoteSurveyQuestion(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                options = options?.toMutableList(),
                exitoption = exitoption)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteSurveyQuestion> =
                    this.constructorRef ?:
            RemoteSurveyQuestion::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java,
                String::class.java, String::class.java, List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the looked-up constructor so that later parses skip the reflective
                // lookup.
                this.constructorRef = it
                }
            // Arguments follow the synthetic constructor's parameter order: a primitive long id,
            // three strings, the list, a boxed Integer, then the int mask and null for the
            // trailing marker slot. Missing required fields still throw missingProperty.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                options,
                exitoption,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSurveyQuestion?) {
        @Suppress("NAME_SHADOWING") val value__ = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field is written in the same fixed order. For null optional fields, whether the
        // name and null are emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value__.id)
        writer.name("type")
        stringAdapter.toJson(writer, value__.type)
        writer.name("title")
        stringAdapter.toJson(writer, value__.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value__.description)
        writer.name("options")
        nullableListOfStringAdapter.toJson(writer, value__.options)
        writer.name("exitoption")
        nullableIntAdapter.toJson(writer, value__.exitoption)
        writer.endObject()
    }
}
