/*
 * Hands the loaded absence to the fragment so it refreshes its layout elements.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.data.Absence

internal fun updateAbsenceDetailsAfterLoad(
    fragment: CreateFragment,
    absence: Absence
) = fragment.updateLayoutElements(absence)
