/*
 * Reads and writes one RemoteWorkReportSubmit.Item as a JSON object with the keys
 * selection_list_id, selection_list_item_id and amount. fromJson gathers each key into a nullable
 * local and builds the Item only after the object closes, so the keys may come in any order.
 * toJson writes the three keys in a fixed order. Both directions use the same long and float
 * adapters, taken from the Moshi instance passed in.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteWorkReportSubmit_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportSubmit.Item>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selection_list_id",
            "selection_list_item_id", "amount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "selectionListId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "amount")

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("RemoteWorkReportSubmit.Item").append(')') }

    override fun fromJson(reader: JsonReader): RemoteWorkReportSubmit.Item {
        var selectionListId: Long? = null
        var selectionListItemId: Long? = null
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once here, while a key that never appears is
                // detected only after endObject.
                0 -> selectionListId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectionListId", "selection_list_id", reader)
                1 -> selectionListItemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectionListItemId", "selection_list_item_id", reader)
                2 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
            }
        }
        reader.endObject()
        // A required local that is still null at this point means its key was absent, and
        // Util.missingProperty builds a JsonDataException naming both the Kotlin name and the JSON
        // name.
        return RemoteWorkReportSubmit.Item(
            selectionListId = selectionListId ?: throw Util.missingProperty("selectionListId", "selection_list_id", reader),
            selectionListItemId = selectionListItemId ?: throw Util.missingProperty("selectionListItemId", "selection_list_item_id", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteWorkReportSubmit.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selection_list_id")
        longAdapter.toJson(writer, value_.selectionListId)
        writer.name("selection_list_item_id")
        longAdapter.toJson(writer, value_.selectionListItemId)
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
