/*
 * Holds one work report decoded by Moshi, with JSON key name filling customer and report_date
 * filling reportDate.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReport(
    val id: Long,
    @Json(name = "name") val customer: String,
    @Json(name = "report_date") val reportDate: String,
    val status: String
)
