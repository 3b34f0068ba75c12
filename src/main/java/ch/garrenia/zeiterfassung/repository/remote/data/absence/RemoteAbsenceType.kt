/*
 * Holds an absence type's id, name and a deleted flag defaulting to false.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.absence

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAbsenceType(
    val id: Long,
    val name: String,
    val deleted: Boolean = false,
)
