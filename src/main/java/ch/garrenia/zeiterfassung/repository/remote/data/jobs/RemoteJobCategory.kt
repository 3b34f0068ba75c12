/*
 * Category name and its jobs, mapped to JSON by Moshi.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteJobCategory(
    val category: String,
    val jobs: List<RemoteJob>
)
