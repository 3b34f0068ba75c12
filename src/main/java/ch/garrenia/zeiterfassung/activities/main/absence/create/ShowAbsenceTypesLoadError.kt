/*
 * Shows a long Snackbar on the binding root saying the absence types could not be loaded.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R

import com.google.android.material.snackbar.Snackbar

private fun CreateFragment.showAbsenceTypesLoadError() {
    // Nothing is shown when binding is null, since there is no root view to attach to.
    binding?.let { currentBinding ->
        Snackbar.make(
            currentBinding.root,
            R.string.absence_create_error_load_absence_types,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
