/*
 * Project read from JSON: numeric id, name and display name, all required.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProject(
    val id: Long,
    val name: String,
    val display_name: String,
    )
