/*
 * Shows a long Snackbar on the binding root reporting that absence types failed to load.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R

import com.google.android.material.snackbar.Snackbar

private fun CreateFragment.showAbsenceTypesLoadErrorAgain() {
    // A null binding means no view to anchor on, so nothing is shown.
    binding?.let { currentBinding ->
        Snackbar.make(
            currentBinding.root,
            R.string.absence_create_error_load_absence_types,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
