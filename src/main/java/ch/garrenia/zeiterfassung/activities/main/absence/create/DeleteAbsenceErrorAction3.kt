/*
 * Callback for a failed absence deletion that shows a long snackbar with the error and restores
 * the delete button, so a second attempt stays possible.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class DeleteAbsenceErrorAction3(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // A null binding means nothing can be shown, so the result is null rather than Unit.
        val binding = fragment.binding ?: return null
        // Error
        Snackbar.make(
            binding.root,
            R.string.absence_create_error_delete_absence,
            Snackbar.LENGTH_LONG
        ).show()
        // re-activate the button
        binding.absenceCreateDeleteButton.isEnabled = true
        // Removes the progress indicator and shows the delete label again.
        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
        return Unit
    }

}
