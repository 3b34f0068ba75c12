/*
 * Holds user data parsed from JSON, where id and username must be present and the other fields,
 * including the nested timezone holder, default to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteUser(
    val id: Long,
    val username: String,
    val quali_app: Int? = null,
    val time_app: Int? = null,
    val vacation_balance: Float? = null,
    val chat_user_id: String? = null,
    val timelog: Timelog? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Timelog(val timezone: String)
}
