/*
 * Handles a delete that the backend refused for missing permission by telling the user in a long
 * snackbar and making the delete button usable again.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class DeleteAbsenceErrorAction4(private val fragment: CreateFragment) :
    () -> Unit? {
    override fun invoke(): Unit? {
        // Yields null instead of Unit when the fragment has no binding.
        val binding = fragment.binding ?: return null
        Snackbar.make(
            binding.root,
            R.string.general_error_backend_missing_permission,
            Snackbar.LENGTH_LONG
        ).show()
        binding.absenceCreateDeleteButton.isEnabled = true
        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
        return Unit
    }

}
