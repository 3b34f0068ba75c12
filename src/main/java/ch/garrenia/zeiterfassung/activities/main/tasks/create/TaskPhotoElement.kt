package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.data.FileContainer

/**
 * Data class that keeps the current photo and the temporary photo
 */
data class TaskPhotoElement(
    var currentPhotoContainer: FileContainer? = null,
    var tempPhotoContainer: FileContainer? = null
)
