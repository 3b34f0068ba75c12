/*
 * Holds one survey question parsed by a Moshi-generated adapter; description, options and
 * exitoption default to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.surveys

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSurveyQuestion(
    val id: Long,
    val type: String,
    val title: String,
    val description: String? = null,
    val options: MutableList<String>? = null,
    val exitoption: Int? = null,
)
