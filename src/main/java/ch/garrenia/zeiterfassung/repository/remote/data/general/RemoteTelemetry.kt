/*
 * Device and app details with snake_case JSON keys; device_id and push_id may be null, the other
 * three are required.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTelemetry(
  @Json(name = "device_id") val deviceId: String?,
  @Json(name = "os") val os: String,
  @Json(name = "os_version") val osVersion: String,
  @Json(name = "app_version") val appVersion: String,
  @Json(name = "push_id") val pushId: String?,
)
