/*
 * Id and display name of the category a task belongs to.
 */
package ch.garrenia.zeiterfassung.data

data class TaskCategory(
    val id: Long,
    val name: String
)
