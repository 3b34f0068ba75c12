/*
 * Shows a long Snackbar on the given binding's root saying the absence image could not be loaded.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding

import com.google.android.material.snackbar.Snackbar

/**
 * The caller passes a non-null binding, so no null check is needed; nothing here actually
 * suspends.
 */
internal suspend fun CreateFragment.showImageLoadError(binding: FragmentAbsenceCreateBinding) {
    Snackbar.make(
        binding.root,
        R.string.absence_create_error_load_image,
        Snackbar.LENGTH_LONG
    ).show()
}
