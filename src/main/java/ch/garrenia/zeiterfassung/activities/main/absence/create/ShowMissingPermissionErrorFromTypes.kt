/*
 * Shows the backend missing-permission message as a long Snackbar on the fragment's current
 * binding root.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R

import com.google.android.material.snackbar.Snackbar

private fun CreateFragment.showMissingPermissionErrorFromTypes() {
    // Uses the fragment's nullable binding, so nothing is shown when it is null.
    binding?.let { currentBinding ->
        Snackbar.make(
            currentBinding.root,
            R.string.general_error_backend_missing_permission,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
