/*
 * One week's timesheet as carried in JSON: the week number, a status string, an optional comment
 * that defaults to null, and the list of its days.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTimesheet(
    @Json(name = "week_number")
    val weekNumber: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "days")
    val days: List<RemoteDay>
)
