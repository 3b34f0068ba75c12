/*
 * Deletes the absence remotely by its id, yielding null when the application or its repository
 * manager is null.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.data.Absence

internal suspend fun deleteAbsenceOnServer(fragment: CreateFragment, absence: Absence) =
    fragment.intranetApplication?.repositoryManager?.deleteAbsenceRemote(absence.id)
