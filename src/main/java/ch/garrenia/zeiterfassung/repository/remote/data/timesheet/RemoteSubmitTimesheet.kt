/*
 * A JSON payload carrying one optional date under the key date.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timesheet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubmitTimesheet(
    val date: String?
)
