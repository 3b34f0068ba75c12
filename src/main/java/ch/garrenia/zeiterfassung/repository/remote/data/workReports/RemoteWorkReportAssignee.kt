/*
 * Pairs a numeric id with the display_name text from JSON through a Moshi-generated adapter.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportAssignee(
    @Json(name = "id") val id: Long,
    @Json(name = "display_name") val displayName: String
)
