/*
 * Shows the deletion error in a long snackbar and re-enables the delete button, so the callback
 * leaves the delete screen ready for another attempt.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class DeleteAbsenceErrorAction5(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // When the fragment has no binding, nothing is shown and null is returned.
        val binding = fragment.binding ?: return null
        // Error
        Snackbar.make(
            binding.root,
            R.string.absence_create_error_delete_absence,
            Snackbar.LENGTH_LONG
        ).show()
        // re-activate the button
        binding.absenceCreateDeleteButton.isEnabled = true
        // Restores the delete label where the progress indicator was shown.
        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
        return Unit
    }

}
