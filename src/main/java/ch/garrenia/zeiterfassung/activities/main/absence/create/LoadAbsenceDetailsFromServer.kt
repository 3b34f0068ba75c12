/*
 * Fetches absence details remotely by id, yielding null if the application or repository manager
 * is null.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

internal suspend fun loadAbsenceDetailsFromServer(fragment: CreateFragment, absenceId: Long) =
    fragment.intranetApplication?.repositoryManager?.loadAbsenceDetailRemote(absenceId)
