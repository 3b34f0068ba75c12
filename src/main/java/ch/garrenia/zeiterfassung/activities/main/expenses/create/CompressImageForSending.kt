/*
 * Hands a file container and the fragment's context to ImageCompressionHelper and returns its
 * result.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.helper.ImageCompressionHelper

/**
 * requireContext throws IllegalStateException if the fragment isn't attached to a context.
 */
internal suspend fun CreateFragment.compressImageForSending(container: FileContainer): FileContainer =
    ImageCompressionHelper.compressImage(requireContext(), container)
