/*
 * One Moshi-parsed table row; comment may be missing from the JSON and then defaults to null,
 * while the hour values are required.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTargetHoursRow(
    val text: String,
    val comment: String? = null,
    val creditHours: Double,
    val debitHours: Double,
    val saldoHours: Double
)
