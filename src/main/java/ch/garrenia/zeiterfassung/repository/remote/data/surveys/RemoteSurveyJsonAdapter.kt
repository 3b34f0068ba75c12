/*
 * Converts RemoteSurvey objects to and from JSON objects with snake_case keys, using one Moshi
 * adapter per field type. fromJson reads keys in any order into local variables and tracks in a
 * bit mask which fields that have defaults appeared. It then builds the survey either through the
 * normal constructor or through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all eight keys back in a fixed order. Required fields that are
 * absent or explicitly null raise Moshi errors instead of producing a survey.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSurveyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSurvey>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; a new key must be appended here and given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "description", "start_date", "end_date", "anonymized", "completed", "questions")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "anonymized")

    private val nullableListOfRemoteSurveyQuestionAdapter:
            JsonAdapter<MutableList<RemoteSurveyQuestion>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            RemoteSurveyQuestion::class.java), emptySet(), "questions")

    /**
     * Set after the first reflective lookup. It is volatile so other threads see it, and if two
     * threads race, each looks up and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteSurvey>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RemoteSurvey").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteSurvey? {
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var anonymized: Boolean? = null
        // Placeholder only: when the key is absent, bit 6 of mask0 stays set, so the constructor's
        // own default is used instead of this value.
        var completed: Boolean? = false
        var questions: MutableList<RemoteSurveyQuestion>? = null
        // All bits start set, and a set bit means the constructor default is used for that
        // parameter; bits 2, 6 and 7 (description, completed, questions) are cleared as their keys
        // are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields in
                    // the JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                2 -> {
                    // An explicit null is accepted here, unlike for id or name, and it still
                    // counts as present by clearing bit 2.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "start_date", "start_date", reader)
                }
                4 -> {
                    endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end_date",
                        "end_date", reader)
                }
                5 -> {
                    anonymized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "anonymized", "anonymized", reader)
                }
                6 -> {
                    completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "completed", "completed", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    questions = nullableListOfRemoteSurveyQuestionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x4, 0x40 and 0x80 cleared is -1 - 4 - 64 - 128 = -197, so this branch runs only
        // when description, completed and questions all appeared; any missing one keeps its bit
        // set and sends parsing down the reflective path.
        return if (mask0 == -197) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            RemoteSurvey(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                start_date = startDate ?: throw Util.missingProperty("start_date", "start_date",
                    reader),
                end_date = endDate ?: throw Util.missingProperty("end_date", "end_date", reader),
                anonymized = anonymized ?: throw Util.missingProperty("anonymized", "anonymized",
                    reader),
                completed = completed as Boolean,
                questions = questions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val result = this.constructorRef ?: RemoteSurvey::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the lookup's parameter order: the eight fields, then mask0 so the
            // synthetic constructor uses defaults for the bits still set, then null in the marker
            // slot.
            result.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                startDate ?: throw Util.missingProperty("start_date", "start_date", reader),
                endDate ?: throw Util.missingProperty("end_date", "end_date", reader),
                anonymized ?: throw Util.missingProperty("anonymized", "anonymized", reader),
                completed,
                questions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RemoteSurvey?) {
        if (value == null) {
            // A null survey is rejected rather than written as JSON null; wrapping the adapter
            // with nullSafe() is how null values are allowed.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("start_date")
        stringAdapter.toJson(writer, value.start_date)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.end_date)
        writer.name("anonymized")
        booleanAdapter.toJson(writer, value.anonymized)
        writer.name("completed")
        booleanAdapter.toJson(writer, value.completed)
        writer.name("questions")
        // questions is passed as a new mutable copy to match the adapter's MutableList type, and a
        // null list stays null.
        nullableListOfRemoteSurveyQuestionAdapter.toJson(writer, value.questions?.toMutableList())
        writer.endObject()
    }
}
