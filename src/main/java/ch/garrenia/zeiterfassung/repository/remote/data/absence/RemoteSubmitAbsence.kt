/*
 * Carries one absence submission: reason, start and end times, all-day flag and state, plus
 * optional title and comment.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubmitAbsence(
    val title: String?,
    val reason_id: Long,
    val start_time: String,
    val end_time: String,
    val all_day: Boolean,
    val state: String,
    val comment: String?
)
