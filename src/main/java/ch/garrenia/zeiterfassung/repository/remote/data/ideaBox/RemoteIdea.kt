/*
 * Holds an idea's text and an anonymized integer for Moshi JSON.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.ideaBox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteIdea(
    val content: String,
    val anonymized: Int,
)
