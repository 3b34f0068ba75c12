/*
 * Holds a customer with id, name and projects, which default to empty.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCustomer(
    val id: Long,
    val name: String,
    val projects: List<RemoteProject> = emptyList(),
)
