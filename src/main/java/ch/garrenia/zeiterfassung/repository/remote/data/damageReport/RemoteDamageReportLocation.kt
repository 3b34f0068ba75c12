package ch.garrenia.zeiterfassung.repository.remote.data.damageReport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One location suggestion for the damage report form, e.g. "Building A / Floor 1 / Kitchen".
 */
@JsonClass(generateAdapter = true)
data class RemoteDamageReportLocation(
    @Json(name = "combined_string") val combinedString: String,
)
