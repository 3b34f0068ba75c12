/*
 * Reports a failed absence deletion in a long snackbar and frees the delete button for another
 * try, as a no-argument callback that yields Unit once the UI is updated.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class DeleteAbsenceErrorAction1(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // Without a binding, no UI is touched and null is returned instead.
        val binding = fragment.binding ?: return null
        // Error
        Snackbar.make(
            binding.root,
            R.string.absence_create_error_delete_absence,
            Snackbar.LENGTH_LONG
        ).show()
        // re-activate the button
        binding.absenceCreateDeleteButton.isEnabled = true
        // Puts the delete label back in place of the progress indicator.
        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
        return Unit
    }

}
