/*
 * Converts RemoteWorkReportSelection to and from a JSON object with keys id, name and items, where
 * items fills the options list. fromJson keeps each value in a nullable local, skips unknown keys
 * and builds the selection only once the object has ended. toJson writes the three keys back in a
 * fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RemoteWorkReportSelectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportSelection>() {
    /**
     * selectName returns the position in this list, so branches 0, 1 and 2 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "items",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Builds the List<RemoteWorkReportSelectionOption> type at runtime so that Moshi picks a
     * collection adapter which decodes each item as an option object, not as an untyped value.
     */
    private val listOfRemoteWorkReportSelectionOptionAdapter:
            JsonAdapter<List<RemoteWorkReportSelectionOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteWorkReportSelectionOption::class.java), emptySet(), "options")

    /**
     * Capacity 47 matches the result: 21 for the prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteWorkReportSelection").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteWorkReportSelection {
        var id: Long? = null
        var name: String? = null
        var options_: List<RemoteWorkReportSelectionOption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )

                // An empty items array gives an empty list and is accepted; only a null items
                // value fails here.
                2 ->
                    options_ = listOfRemoteWorkReportSelectionOptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The errors name the local options_ together with the JSON key items, so a missing list
        // is reported under both names.
        return RemoteWorkReportSelection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            options = options_ ?: throw Util.missingProperty("options_", "items", reader),
        )
    }

    /**
     * Null is rejected here; wrapping the adapter with nullSafe is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteWorkReportSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("items")
        listOfRemoteWorkReportSelectionOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
