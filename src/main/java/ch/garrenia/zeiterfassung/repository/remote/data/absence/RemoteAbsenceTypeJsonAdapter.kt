/*
 * Converts absence types between JSON objects and RemoteAbsenceType with Moshi. fromJson reads id,
 * name and deleted by their index in options, skips unknown keys, and tracks in mask0 whether
 * deleted was present. If it was, the primary constructor is used; otherwise a cached defaults
 * constructor fills in deleted. toJson always writes all three keys.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteAbsenceTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAbsenceType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "deleted")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "deleted")

    @Volatile
    private var constructorRef: Constructor<RemoteAbsenceType>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAbsenceType)"

    override fun fromJson(reader: JsonReader): RemoteAbsenceType {
        var id: Long? = null
        var name: String? = null
        // Starts as false rather than null, so the cast below cannot fail. When the key is absent,
        // this value is passed on but ignored, because the set mask bit selects the declared
        // default.
        var deleted: Boolean? = false
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> {
                    deleted = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deleted", "deleted", reader)
                    // Clears bit 2, deleted being the third constructor parameter; a JSON null for
                    // deleted throws before the bit is cleared.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one optional parameter, mask0 is either -1 or 0xfffffffb. For example,
        // {"id":1,"name":"x"} leaves -1 and takes the else branch.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with default values are present, so the primary constructor is used.
            return RemoteAbsenceType(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                deleted = deleted as Boolean
            )
        } else {
            // Missing parameters get their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<RemoteAbsenceType> = this.constructorRef
                ?: RemoteAbsenceType::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // id and name are still required here. The mask with bit 2 set replaces the passed
            // false with the declared default, and null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                deleted,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected instead of written as JSON null. Since deleted is always written,
     * this output parses back through the primary constructor.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteAbsenceType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.endObject()
    }
}
