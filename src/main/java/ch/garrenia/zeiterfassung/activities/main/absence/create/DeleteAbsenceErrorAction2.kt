/*
 * Runs when deleting an absence fails: it shows the deletion error in a long snackbar and enables
 * the delete button again, returning Unit only after both steps.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class DeleteAbsenceErrorAction2(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // With no binding on the fragment the callback stops here and returns null.
        val binding = fragment.binding ?: return null
        // Error
        Snackbar.make(
            binding.root,
            R.string.absence_create_error_delete_absence,
            Snackbar.LENGTH_LONG
        ).show()
        // re-activate the button
        binding.absenceCreateDeleteButton.isEnabled = true
        // Swaps the progress indicator back to the delete label.
        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
        return Unit
    }

}
