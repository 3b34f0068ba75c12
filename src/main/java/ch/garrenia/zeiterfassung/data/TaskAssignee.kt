/*
 * A person set as a task's assignee or author.
 */
package ch.garrenia.zeiterfassung.data

data class TaskAssignee(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val displayName: String
) {
    /**
     * Declared in the body, so equals and copy ignore it; "Ann" with an empty lastName trims to
     * "Ann".
     */
    val combinedName = "$firstName $lastName".trim()
}
