package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonClass

/**
 * A customer that tasks can be assigned to. Both keys are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class RemoteTaskCustomer(
    val id: Long,
    val name: String,
)
