/*
 * Holds an author's id and name, and orders authors by their combined name.
 */
package ch.garrenia.zeiterfassung.data

data class Author(val id: Long, val firstName: String, val lastName: String) : Comparable<Author> {
    /**
     * If the first name is empty, trimming turns " Meier" into "Meier".
     */
    val combinedName: String = (firstName + " " + lastName).trim()

    override fun compareTo(other: Author): Int {
        return combinedName.compareTo(other.combinedName)
    }
}
