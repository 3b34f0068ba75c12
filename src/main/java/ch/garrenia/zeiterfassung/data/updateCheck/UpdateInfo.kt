/*
 * Models the update-check JSON as two update entries, forced and notifying, each with a version
 * code, a version name and a timestamp that defaults to 0.
 */
package ch.garrenia.zeiterfassung.data.updateCheck

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInfo(
    @Json(name = "forced_update") val forcedUpdate: UpdateDetails,
    @Json(name = "notifying_update") val notifyingUpdate: UpdateDetails
) {
    @JsonClass(generateAdapter = true)
    data class UpdateDetails(
        @Json(name = "timestamp") val timestamp: Long = 0,
        @Json(name = "version_code") val versionCode: Int,
        @Json(name = "version_name") val versionName: String
    )
}
