/*
 * Timelog settings in which each field is nullable and defaults to null when its key is absent.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTimelogConfig(
  val record_mode: String? = null,
  val use_expense_allowance: Boolean? = null,
  val use_is_holiday: Boolean? = null,
)
