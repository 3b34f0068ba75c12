/*
 * Data class holding two mutable, nullable FileContainer references, each null until assigned.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.data.FileContainer

data class AbsencePhotoElement(
    var currentPhotoContainer: FileContainer? = null,
    var tempPhotoContainer: FileContainer? = null
)
