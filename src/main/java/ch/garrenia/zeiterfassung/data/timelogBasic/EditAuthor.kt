/*
 * Identifies the author of an Edit by id and display name.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

data class EditAuthor(
    val id: Long,
    val displayName: String
)
