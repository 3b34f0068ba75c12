/*
 * Reads and writes RemoteCustomer as a JSON object with "id", "name" and "projects", using one
 * sub-adapter per type, each fetched from Moshi at construction. fromJson collects known keys in
 * any order, skips unknown ones, and after endObject requires "id" and "name" but lets "projects"
 * default to an empty list. toJson always writes all three keys, including an empty "projects"
 * array.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteCustomerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteCustomer>() {

    /**
     * These positions are the indices selectName returns: 0 is "id", 1 is "name" and 2 is
     * "projects"; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "projects")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfRemoteProjectAdapter: JsonAdapter<List<RemoteProject>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, RemoteProject::class.java,
            ),
            emptySet(),
            "projects",
        )

    /**
     * 36 is the length of "GeneratedJsonAdapter(RemoteCustomer)": 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("RemoteCustomer").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteCustomer {
        var id: Long? = null
        var name: String? = null
        var projects: List<RemoteProject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // "projects": null is rejected even though a missing "projects" is accepted,
                // because only an absent key falls back to the default.
                2 -> projects = listOfRemoteProjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("projects", "projects", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so skipName and
                    // skipValue drop both the key and its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "projects" falls back to the constructor default (empty list).
        return RemoteCustomer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            projects = projects ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteCustomer?) {
        // A null value throws before anything is written, so the writer is never left with an
        // object that was opened but not closed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("projects")
        listOfRemoteProjectAdapter.toJson(writer, value_.projects)
        writer.endObject()
    }
}
