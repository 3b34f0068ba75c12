/*
 * Shows a long snackbar saying the backend denied the absence details for missing permission; no
 * other UI state changes.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.google.android.material.snackbar.Snackbar

class LoadAbsenceDetailsErrorAction3(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // A missing binding ends the callback early with null.
        val binding = fragment.binding ?: return null
        Snackbar.make(
            binding.root,
            R.string.general_error_backend_missing_permission,
            Snackbar.LENGTH_LONG
        ).show()
        return Unit
    }

}
