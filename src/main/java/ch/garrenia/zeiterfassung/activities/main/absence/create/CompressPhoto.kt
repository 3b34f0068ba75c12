/*
 * Compresses a picked photo with ImageCompressionHelper and returns the resulting FileContainer.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.helper.ImageCompressionHelper

internal suspend fun CreateFragment.compressPhoto(originalFile: FileContainer): FileContainer {
    // requireContext throws IllegalStateException if the fragment is not attached to a context.
    return ImageCompressionHelper.compressImage(
        requireContext(),
        originalFile
    )
}
