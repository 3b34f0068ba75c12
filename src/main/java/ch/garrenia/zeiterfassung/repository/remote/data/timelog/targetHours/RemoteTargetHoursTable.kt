/*
 * Moshi model for one hours table: a table-wide saldo plus its rows.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTargetHoursTable(
    val saldo: Double,
    val lines: List<RemoteTargetHoursRow>
)
