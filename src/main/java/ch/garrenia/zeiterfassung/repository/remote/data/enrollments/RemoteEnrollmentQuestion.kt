package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonClass

/**
 * One question of an enrollment. type names the question kind (SingleChoice, SingleChoiceExit,
 * MultipleChoice, FreeText, StarRating); absent keys fall back to the null defaults below.
 */
@JsonClass(generateAdapter = true)
data class RemoteEnrollmentQuestion(
    val id: Long,
    val type: String,
    val title: String,
    val description: String? = null,
    val options: List<String>? = null,
    val exitoption: Int? = null,
)
