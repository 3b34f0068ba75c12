/*
 * Holds one timelog entry as read from and written to JSON: a QR content string, start and
 * optional end times with optional coordinates.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogQR

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTimelogInfo (
    val user_id : Long?,
    val qr_content: String,
    val started_at: String,
    val started_latitude: Double?,
    val started_longitude: Double?,

    val ended_at: String?,
    val ended_latitude: Double?,
    val ended_longitude: Double?

)
