/*
 * Checklist record for JSON via Moshi; absent latitude, longitude or radius default to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteChecklist(
    val id: Long,
    val name: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Long? = null,
    val tasks: String,
)
