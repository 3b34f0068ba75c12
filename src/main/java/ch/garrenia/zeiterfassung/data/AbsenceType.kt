/*
 * Identifies an absence reason by id and name, with a deleted flag.
 */
package ch.garrenia.zeiterfassung.data

data class AbsenceType(val id: Long, val name: String, val deleted: Boolean)
