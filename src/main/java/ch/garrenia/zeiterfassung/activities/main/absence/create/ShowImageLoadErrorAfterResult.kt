/*
 * Reports a failed absence image load as a long Snackbar on the supplied binding's root view.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding

import com.google.android.material.snackbar.Snackbar

/**
 * The binding is a non-null parameter, so the message is shown without checking the fragment's own
 * binding.
 */
internal suspend fun CreateFragment.showImageLoadErrorAfterResult(binding: FragmentAbsenceCreateBinding) {
    Snackbar.make(
        binding.root,
        R.string.absence_create_error_load_image,
        Snackbar.LENGTH_LONG
    ).show()
}
