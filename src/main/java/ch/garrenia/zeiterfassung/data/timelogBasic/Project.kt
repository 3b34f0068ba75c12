/*
 * A project with id, two names and a no-project flag; sorting uses displayName.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

data class Project(
    val id: Long,
    val name: String,
    val displayName: String,
    val isNoProject: Boolean = false
) : Comparable<Project> {
    // The "no project" entry always sorts before regular projects
    override fun compareTo(other: Project) = when {
        // Extreme values fix the order; when both or neither are no-project entries, displayName
        // decides.
        isNoProject && !other.isNoProject -> Int.MIN_VALUE
        !isNoProject && other.isNoProject -> Int.MAX_VALUE
        else -> displayName.compareTo(other.displayName)
    }
}
