/*
 * Shows a long snackbar saying the absence image failed to load; the caller passes the binding
 * itself, so it is never checked for null here.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import com.google.android.material.snackbar.Snackbar

internal fun showAbsenceImageLoadError(binding: FragmentAbsenceCreateBinding) =
    Snackbar.make(binding.root, R.string.absence_create_error_load_image, Snackbar.LENGTH_LONG)
        .show()
