/*
 * Carries a user's timelog settings, holding only a timezone string.
 */
package ch.garrenia.zeiterfassung.data

data class UserTimelogConfig(
    val timezone: String,
)
