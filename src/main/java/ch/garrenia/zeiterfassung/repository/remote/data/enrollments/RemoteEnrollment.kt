/*
 * Describes one enrollment from the remote side with its dates kept as strings; completed defaults
 * to false and questions defaults to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.enrollments

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteEnrollment(
    val id: Long,
    val name: String,
    val description: String? = null,
    val start_date: String,
    val end_date: String,
    val completed: Boolean = false,
    val questions: List<RemoteEnrollmentQuestion>? = null
)
