/*
 * Maps RemoteTask to and from a JSON object whose keys are the snake_case names in options, such
 * as due_date and image_urls. One adapter per value type is fetched from Moshi at construction and
 * shared: the String adapter serves title, description, due_date and state, and the assignee
 * adapter serves both assignee and author. fromJson fills nullable locals as keys arrive in any
 * order and checks the required ones only when it builds RemoteTask. toJson writes all ten keys in
 * the fixed order of options.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RemoteTask. customer and image_urls may be null or absent; every other key is
 * required and non-null. Unknown keys are skipped.
 */
class RemoteTaskJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTask>() {
    /**
     * The order of these names fixes the indices that fromJson's when branches match, so adding or
     * moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "category", "customer", "assignee", "author", "due_date", "state", "image_urls")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val remoteTaskCategoryAdapter: JsonAdapter<RemoteTaskCategory> =
        moshi.adapter(RemoteTaskCategory::class.java, emptySet(), "category")

    /**
     * This adapter is typed as nullable so that a null customer can be stored and written.
     * customer and image_urls are the only keys that fromJson reads without a null check.
     */
    private val nullableRemoteTaskCustomerAdapter: JsonAdapter<RemoteTaskCustomer?> =
        moshi.adapter(RemoteTaskCustomer::class.java, emptySet(), "customer")

    private val remoteTaskAssigneeAdapter: JsonAdapter<RemoteTaskAssignee> =
        moshi.adapter(RemoteTaskAssignee::class.java, emptySet(), "assignee")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "image_urls")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteTask)"

    override fun fromJson(reader: JsonReader): RemoteTask {
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var category: RemoteTaskCategory? = null
        var customer: RemoteTaskCustomer? = null
        var assignee: RemoteTaskAssignee? = null
        var author: RemoteTaskAssignee? = null
        var dueDate: String? = null
        var state: String? = null
        var imageUrls: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each required key rejects a null value at once with Util.unexpectedNull, which names
            // the key, instead of waiting for the final check. Example: "state": null throws here,
            // while "customer": null leaves customer null and passes.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> category = remoteTaskCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                4 -> customer = nullableRemoteTaskCustomerAdapter.fromJson(reader)
                5 -> assignee = remoteTaskAssigneeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assignee", "assignee", reader)
                6 -> author = remoteTaskAssigneeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)
                7 -> dueDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("due_date", "due_date", reader)
                8 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                9 -> imageUrls = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys surface here. An object with every key but author throws
        // Util.missingProperty for author after the object has been read completely, while an
        // absent customer or image_urls simply stays null.
        return RemoteTask(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            customer = customer,
            assignee = assignee ?: throw Util.missingProperty("assignee", "assignee", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            due_date = dueDate ?: throw Util.missingProperty("due_date", "due_date", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            image_urls = imageUrls,
        )
    }

    /**
     * Writing a null RemoteTask needs this adapter wrapped in nullSafe. A null customer or
     * image_urls goes to its nullable adapter, and whether the key then appears as null depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("category")
        remoteTaskCategoryAdapter.toJson(writer, value_.category)
        writer.name("customer")
        nullableRemoteTaskCustomerAdapter.toJson(writer, value_.customer)
        writer.name("assignee")
        remoteTaskAssigneeAdapter.toJson(writer, value_.assignee)
        writer.name("author")
        remoteTaskAssigneeAdapter.toJson(writer, value_.author)
        writer.name("due_date")
        stringAdapter.toJson(writer, value_.due_date)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("image_urls")
        nullableListOfStringAdapter.toJson(writer, value_.image_urls)
        writer.endObject()
    }
}
