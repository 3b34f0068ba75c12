/*
 * Client configuration read by a generated adapter; modules and idp_url are required, while the
 * chat id and timelog are optional.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteClientConfig(
    val modules: String,
    val idp_url: String,
    val chat_sendbird_appid: String? = null,
    val timelog: RemoteTimelogConfig? = null,
)
