/*
 * Holds a customer's id, name and checklists as read from JSON.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.quality

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCustomer(
    val id: Long,
    val name: String,
    val checklists: List<RemoteChecklist>
)
