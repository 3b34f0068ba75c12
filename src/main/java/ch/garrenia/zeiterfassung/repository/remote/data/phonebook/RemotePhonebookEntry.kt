/*
 * Holds one phonebook entry as decoded from JSON: id, firstName and lastName are required, and
 * every other field defaults to null when its key is missing.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.phonebook

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses a generated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class RemotePhonebookEntry(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val email : String? = null,
    val phoneNumber : String? = null,
    val mobilePhoneNumber: String? = null,
    val emergencyPhoneNumber: String? = null,
    val workplace: String? = null,
    val profession: String? = null,
    val cost_center: String? = null,
    val profile_image: String? = null,
    val chat_user_id: String? = null
)
