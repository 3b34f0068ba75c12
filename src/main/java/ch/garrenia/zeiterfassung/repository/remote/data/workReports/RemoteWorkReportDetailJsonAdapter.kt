/*
 * Converts the JSON object for one work report's detail to and from RemoteWorkReportDetail,
 * mapping "item", "selection_lists" and "responsible_users" onto item, selections and assignees.
 * Each nested value goes to an adapter that Moshi supplies at construction, so the shapes of
 * Detail, selections and assignees are set by those adapters. Reading takes keys in any order and
 * skips unknown ones, but fails if any of the three is null or absent. Writing emits all three
 * keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteWorkReportDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportDetail>() {
  /**
   * selectName returns a name's index in this list, so this order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "selection_lists",
      "responsible_users")

  private val detailAdapter: JsonAdapter<RemoteWorkReportDetail.Detail> =
      moshi.adapter(RemoteWorkReportDetail.Detail::class.java, emptySet(), "item")

  private val listOfRemoteWorkReportSelectionAdapter:
      JsonAdapter<List<RemoteWorkReportSelection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RemoteWorkReportSelection::class.java), emptySet(), "selections")

  private val listOfRemoteWorkReportAssigneeAdapter:
      JsonAdapter<List<RemoteWorkReportAssignee>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RemoteWorkReportAssignee::class.java), emptySet(), "assignees")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RemoteWorkReportDetail").append(')') }

  override fun fromJson(reader: JsonReader): RemoteWorkReportDetail {
    reader.beginObject()
    var item: RemoteWorkReportDetail.Detail? = null
    var selections: List<RemoteWorkReportSelection>? = null
    var assignees: List<RemoteWorkReportAssignee>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, which names both the Kotlin
        // property and the JSON key.
        0 -> item = detailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        1 -> selections = listOfRemoteWorkReportSelectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selections", "selection_lists", reader)
        2 -> assignees = listOfRemoteWorkReportAssigneeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assignees", "responsible_users", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and is reported by missingProperty. A
    // repeated key overwrites the earlier value, so the last one wins.
    return RemoteWorkReportDetail(
        item = item ?: throw Util.missingProperty("item", "item", reader),
        selections = selections ?: throw Util.missingProperty("selections", "selection_lists",
            reader),
        assignees = assignees ?: throw Util.missingProperty("assignees", "responsible_users",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteWorkReportDetail?) {
    // Null is rejected here, so callers that write nullable values must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    detailAdapter.toJson(writer, value_.item)
    writer.name("selection_lists")
    listOfRemoteWorkReportSelectionAdapter.toJson(writer, value_.selections)
    writer.name("responsible_users")
    listOfRemoteWorkReportAssigneeAdapter.toJson(writer, value_.assignees)
    writer.endObject()
  }
}
