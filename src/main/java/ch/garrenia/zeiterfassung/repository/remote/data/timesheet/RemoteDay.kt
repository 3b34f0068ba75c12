/*
 * One timesheet day as read from JSON: presence and absence time in seconds, plus two flags that
 * fall back to false when their keys are missing.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteDay(
    @Json(name = "day")
    val day: String,
    @Json(name = "presence_seconds")
    val presenceSeconds: Long,
    @Json(name = "absence_seconds")
    val absenceSeconds: Long,
    @Json(name = "has_expenses")
    val hasExpenses: Boolean = false,
    @Json(name = "is_holiday")
    val isHoliday: Boolean = false,
)
