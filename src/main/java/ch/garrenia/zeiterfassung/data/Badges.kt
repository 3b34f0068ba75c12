/*
 * Holds one count per category, read from JSON by a Moshi-generated adapter. Any field missing
 * from the JSON stays 0.
 */
package ch.garrenia.zeiterfassung.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badges(
    val news: Int = 0,
    val jobs: Int = 0,
    val tasks: Int = 0,
    val surveys: Int = 0,
    val enrollments: Int = 0,
    val chat: Int = 0,
    val workReports: Int = 0,
    val timesheet: Int = 0,
    val expense: Int = 0
)
