/*
 * Re-applies the fragment's originalAbsence to its layout via updateLayoutElements.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

internal suspend fun CreateFragment.applyOriginalAbsence() {
    updateLayoutElements(originalAbsence)
}
