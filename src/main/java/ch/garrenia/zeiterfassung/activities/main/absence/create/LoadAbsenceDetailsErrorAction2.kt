/*
 * Callback for a failed load of absence details: it only shows a long snackbar with the loading
 * error and returns Unit.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.google.android.material.snackbar.Snackbar

class LoadAbsenceDetailsErrorAction2(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // Returns null without showing anything when the fragment holds no binding.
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
