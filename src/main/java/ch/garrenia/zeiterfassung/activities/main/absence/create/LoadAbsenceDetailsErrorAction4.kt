/*
 * Reports in a long snackbar that the absence details failed to load, returning Unit once the
 * message is shown.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.google.android.material.snackbar.Snackbar

class LoadAbsenceDetailsErrorAction4(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // If the fragment has no binding, null is returned and nothing is shown.
        val binding = fragment.binding ?: return null
        // Error
        Snackbar.make(
            binding.root,
            R.string.absence_create_error_load_absence_details,
            Snackbar.LENGTH_LONG
        ).show()
        return Unit
    }

}
