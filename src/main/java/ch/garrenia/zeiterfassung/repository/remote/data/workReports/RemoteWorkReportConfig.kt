/*
 * Decoded by Moshi, with responsible_users filling assignees. All three keys are required, since
 * none has a default or a nullable type.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteWorkReportConfig(
    @Json(name = "current_user_can_be_responsible") val currentUserCanBeResponsible: Boolean,
    @Json(name = "responsible_users") val assignees: List<RemoteWorkReportAssignee>,
    @Json(name = "assignments") val assignments: List<RemoteWorkReportSelection>
)
