package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonClass

/**
 * A news category. Both keys are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class RemoteCategory(
    val id: Long,
    val name: String,
)
