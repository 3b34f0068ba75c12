/*
 * Reads and writes one AmountItem, a JSON object that pairs a selection list id and an item id
 * within that list with a numeric amount. Both id keys share one Long adapter and the amount goes
 * through a Float adapter, each taken from Moshi at construction. On read, all three keys are
 * required and must be non-null, and unknown keys are skipped. toJson always writes all three in
 * the same order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteWorkReportDetail_AmountItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportDetail.AmountItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selection_list_id",
      "selection_list_item_id", "amount")

  /**
   * This single Long adapter decodes both selection_list_id and selection_list_item_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "selectionListId")

  /**
   * The amount is held as a 32-bit Float, so a JSON value such as 1.23456789 keeps only about
   * seven significant digits and reads back as roughly 1.2345679.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "amount")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RemoteWorkReportDetail.AmountItem").append(')') }

  override fun fromJson(reader: JsonReader): RemoteWorkReportDetail.AmountItem {
    reader.beginObject()
    var selectionListId: Long? = null
    var selectionListItemId: Long? = null
    var amount: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selectionListId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectionListId", "selection_list_id", reader)
        1 -> selectionListItemId = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectionListItemId", "selection_list_item_id", reader)
        // A JSON null for amount fails at once, so a zero amount must be sent as 0, not null.
        2 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local still null after the loop means its key was absent, so the constructor is reached
    // only when all three are set.
    return RemoteWorkReportDetail.AmountItem(
        selectionListId = selectionListId ?: throw Util.missingProperty("selectionListId",
            "selection_list_id", reader),
        selectionListItemId = selectionListItemId ?: throw
            Util.missingProperty("selectionListItemId", "selection_list_item_id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteWorkReportDetail.AmountItem?) {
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
