/*
 * Holds one completed enrollment entry read through Moshi; id and type are required, and the four
 * answer fields default to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCompletedEnrollment(
    val id: Long,
    val type: String,
    val selection_index: Int? = null,
    val selection_indices: List<Int>? = null,
    val answer: String? = null,
    val rating: Float? = null
)
