/*
 * Shows a long Snackbar on the given binding's root saying the backend reported a missing
 * permission.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding

import com.google.android.material.snackbar.Snackbar

/**
 * The caller supplies the binding; the suspend modifier is not needed by any call made here.
 */
internal suspend fun CreateFragment.showMissingPermissionError(binding: FragmentAbsenceCreateBinding) {
    Snackbar.make(
        binding.root,
        R.string.general_error_backend_missing_permission,
        Snackbar.LENGTH_LONG
    ).show()
}
