/*
 * Holds a remote selection with an id, a name and an options list read from the JSON key items.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportSelection(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "items") val options: List<RemoteWorkReportSelectionOption>
)
