/*
 * Records one edit: when it happened, its comment and its author.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

import java.time.Instant

data class Edit(
    val time: Instant,
    val comment: String,
    val user: EditAuthor
)
