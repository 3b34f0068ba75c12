/*
 * Carries one survey response's id and type plus optional selection, text and rating answers, all
 * defaulting to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCompletedSurvey(
    val id : Long,
    val type: String,
    val selection_index: Int? = null,
    val selection_indices: List<Int>? = null,
    val answer: String? = null,
    val rating: Float? = null,
)
