/*
 * Describes the JSON body for submitting a work report, mapping each property to a snake_case key
 * through @Json; title travels under the key object, and only title and comment may be null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportSubmit(
    @Json(name = "object")
    val title: String?,
    @Json(name = "assigned_to")
    val assigneeId: Long,
    @Json(name = "work_start")
    val workStart: String,
    @Json(name = "work_end")
    val workEnd: String,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "items")
    val items: List<Item>
) {
    /**
     * One entry of items, naming a chosen list item and its amount.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "selection_list_id")
        val selectionListId: Long,
        @Json(name = "selection_list_item_id")
        val selectionListItemId: Long,
        @Json(name = "amount")
        val amount: Float
    )
}
