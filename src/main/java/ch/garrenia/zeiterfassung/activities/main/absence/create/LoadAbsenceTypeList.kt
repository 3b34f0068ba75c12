/*
 * Loads the list of absence types from the remote repository.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.data.AbsenceType

internal suspend fun CreateFragment.loadAbsenceTypeList(): List<AbsenceType>? {
    // Null also results when intranetApplication or repositoryManager is null.
    return intranetApplication?.repositoryManager?.loadAbsenceTypesRemote()
}
