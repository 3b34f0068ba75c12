package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonClass

/**
 * The HTML body of a job ad. Moshi looks up RemoteJobContentJsonAdapter in this package.
 */
@JsonClass(generateAdapter = true)
data class RemoteJobContent(
    val content: String,
)
