/*
 * Describes a survey with dates kept as strings, an anonymized flag, a completed flag defaulting
 * to false and optional questions.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSurvey(
    val id: Long,
    val name: String,
    val description: String? = null,
    val start_date: String,
    val end_date: String,
    val anonymized: Boolean,
    val completed: Boolean = false,
    val questions: List<RemoteSurveyQuestion>? = null,
)
