/*
 * Converts new-task request objects to and from JSON with Moshi. fromJson matches each key against
 * a fixed name list, stores the values in local variables and skips unknown keys. After the object
 * closes, it calls the constructor directly, because RemoteNewTask declares no default values.
 * Every field except customer_id is required. toJson writes the six fields back in the same order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteNewTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteNewTask>() {
    /**
     * selectName returns indices 0 to 5 that map to the when branches below; category_id is index
     * 3 and customer_id is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "due_date", "category_id", "customer_id", "assignee_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The boxed Long type lets customer_id hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType,
            emptySet(), "customer_id")

    /**
     * Used for both category_id and assignee_id, which must be non-null numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
         "category_id")

    /**
     * Capacity 35 equals the built length: 21 prefix characters, 13 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RemoteNewTask").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteNewTask {
        var title: String? = null
        var description: String? = null
        var due_date: String? = null
        // Stays null both when the key is absent and when its value is JSON null, and neither case
        // raises an error.
        var customerId: Long? = null
        var categoryId: Long? = null
        var assignee_id: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field throws unexpectedNull at once, naming the
                    // field and the reader path.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    due_date = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("due_date", "due_date", reader)
                }
                3 -> {
                    categoryId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category_id", "category_id", reader)
                }
                4 -> {
                    customerId = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    assignee_id = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("assignee_id", "assignee_id", reader)
                }
            }
        }
        reader.endObject()
        // Required fields that are missing throw missingProperty here, after the whole object has
        // been consumed. They are checked in argument order, so an object holding only title fails
        // on description.
        return RemoteNewTask(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            due_date = due_date ?: throw Util.missingProperty("due_date", "due_date", reader),
            category_id = categoryId ?: throw Util.missingProperty("category_id", "category_id",
                reader),
            customer_id = customerId,
            assignee_id = assignee_id ?: throw Util.missingProperty("assignee_id", "assignee_id",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteNewTask?) {
        // Null is rejected rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles null values before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("due_date")
        stringAdapter.toJson(writer, value_.due_date)
        writer.name("category_id")
        longAdapter.toJson(writer, value_.category_id)
        writer.name("customer_id")
        // Whether a null customer_id appears in the output depends on the writer's serializeNulls
        // setting.
        nullableLongAdapter.toJson(writer, value_.customer_id)
        writer.name("assignee_id")
        longAdapter.toJson(writer, value_.assignee_id)
        writer.endObject()
    }
}
