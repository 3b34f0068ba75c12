package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonClass

/**
 * All eight fields are non-null strings, and birthday is not parsed as a date.
 */
@JsonClass(generateAdapter = true)
data class RemoteJobApplication(
    val firstname: String,
    val lastname: String,
    val birthday: String,
    val street: String,
    val postalCode: String,
    val city: String,
    val phoneNumber: String,
    val email: String,
)
