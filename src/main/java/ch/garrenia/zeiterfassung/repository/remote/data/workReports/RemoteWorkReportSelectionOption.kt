/*
 * Holds one selection option with an id, a name, a unit and an amount that defaults to zero when
 * none is given.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportSelectionOption(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "amount") val amount: Float = 0f,
    @Json(name = "unit") val unit: String
)
