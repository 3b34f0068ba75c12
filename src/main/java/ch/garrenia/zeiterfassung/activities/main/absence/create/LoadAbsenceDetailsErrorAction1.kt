/*
 * Tells the user in a long snackbar that the absence details could not be loaded; unlike the
 * delete error callbacks, no button is touched.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.google.android.material.snackbar.Snackbar

class LoadAbsenceDetailsErrorAction1(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // No binding means no snackbar and a null result.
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
