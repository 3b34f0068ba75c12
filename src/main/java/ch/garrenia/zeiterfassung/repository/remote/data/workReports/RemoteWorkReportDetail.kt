/*
 * Models one work report's detail response: the report item plus the selection lists and
 * responsible users sent with it. Moshi generates the adapters and maps each property to its @Json
 * key.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportDetail(
    @Json(name = "item")
    val item: Detail,
    @Json(name = "selection_lists")
    val selections: List<RemoteWorkReportSelection>,
    @Json(name = "responsible_users")
    val assignees: List<RemoteWorkReportAssignee>,
) {
    /**
     * Some keys are renamed, for example object to title and documents to photos. The work_start
     * and work_end values stay raw strings.
     */
    @JsonClass(generateAdapter = true)
    data class Detail(
        @Json(name = "id")
        val id: Long,
        @Json(name = "object")
        val title: String,
        @Json(name = "assigned_to")
        val assignee: RemoteWorkReportAssignee,
        @Json(name = "work_start")
        val startDate: String,
        @Json(name = "work_end")
        val endDate: String,
        @Json(name = "status")
        val status: String,
        @Json(name = "documents")
        val photos: List<String>,
        @Json(name = "comment")
        val comment: String,
        @Json(name = "items")
        val selections: List<AmountItem>,
    )

    /**
     * Links a selection list and one of its items, both by id, to an amount.
     */
    @JsonClass(generateAdapter = true)
    data class AmountItem(
        @Json(name = "selection_list_id")
        val selectionListId: Long,
        @Json(name = "selection_list_item_id")
        val selectionListItemId: Long,
        @Json(name = "amount")
        val amount: Float,
    )
}
