/*
 * Moshi model that pairs a vacation table with a flextime table, both of the same type.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTargetHoursResponse(
    val vacation: RemoteTargetHoursTable,
    val flextime: RemoteTargetHoursTable
)
