package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.data.FileContainer

/**
 * See [TaskFormFragment.sendTask]
 *
 */
suspend fun compressPhotoContainers(
    fragment: TaskFormFragment,
    photoContainers: List<FileContainer>): List<FileContainer>? =
    fragment.compressImages(photoContainers)
