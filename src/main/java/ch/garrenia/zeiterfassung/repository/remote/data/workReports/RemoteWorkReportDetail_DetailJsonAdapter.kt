/*
 * Maps the "item" object of a work report detail onto RemoteWorkReportDetail.Detail, whose Kotlin
 * names differ from the JSON keys. "object" becomes title, "assigned_to" becomes assignee,
 * "work_start" and "work_end" become startDate and endDate, "documents" becomes photos, and
 * "items" becomes selections. One String adapter handles the title, both dates, status and
 * comment. The assignee, the photo list and the AmountItem list go to adapters that Moshi supplies
 * at construction. All nine keys must be present with non-null values on read, and toJson writes
 * them back in the order of the options list.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteWorkReportDetail_DetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteWorkReportDetail.Detail>() {
  /**
   * selectName returns the position in this list, so "id" is branch 0 and "items" is branch 8.
   * Reordering these names would send values to the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "object", "assigned_to",
      "work_start", "work_end", "status", "documents", "comment", "items")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * startDate, endDate and status stay raw strings, and this adapter does no date parsing or
   * status checking.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val remoteWorkReportAssigneeAdapter: JsonAdapter<RemoteWorkReportAssignee> =
      moshi.adapter(RemoteWorkReportAssignee::class.java, emptySet(), "assignee")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "photos")

  private val listOfAmountItemAdapter:
      JsonAdapter<List<RemoteWorkReportDetail.AmountItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteWorkReportDetail.AmountItem::class.java), emptySet(), "selections")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RemoteWorkReportDetail.Detail").append(')') }

  override fun fromJson(reader: JsonReader): RemoteWorkReportDetail.Detail {
    reader.beginObject()
    // Locals start null so that, after the loop, null marks a key that never appeared. A JSON null
    // is already rejected inside the loop.
    var id: Long? = null
    var title: String? = null
    var assignee: RemoteWorkReportAssignee? = null
    var startDate: String? = null
    var endDate: String? = null
    var status: String? = null
    var photos: List<String>? = null
    var comment: String? = null
    var selections: List<RemoteWorkReportDetail.AmountItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "object", reader)
        2 -> assignee = remoteWorkReportAssigneeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assignee", "assigned_to", reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startDate", "work_start", reader)
        4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "work_end", reader)
        5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        6 -> photos = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("photos", "documents", reader)
        // comment is required too. A report without a comment must still send "comment" as a
        // string, or reading fails.
        7 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
        8 -> selections = listOfAmountItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selections", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteWorkReportDetail.Detail(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "object", reader),
        assignee = assignee ?: throw Util.missingProperty("assignee", "assigned_to", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "work_start", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "work_end", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        photos = photos ?: throw Util.missingProperty("photos", "documents", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        selections = selections ?: throw Util.missingProperty("selections", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteWorkReportDetail.Detail?) {
    // Writing null directly throws. Use the nullSafe() wrapper for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("object")
    stringAdapter.toJson(writer, value_.title)
    writer.name("assigned_to")
    remoteWorkReportAssigneeAdapter.toJson(writer, value_.assignee)
    writer.name("work_start")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("work_end")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("documents")
    listOfStringAdapter.toJson(writer, value_.photos)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("items")
    listOfAmountItemAdapter.toJson(writer, value_.selections)
    writer.endObject()
  }
}
