/*
 * Shows a long snackbar with the send-error message. It then makes the send button usable again
 * and hides its progress, bringing back the send label.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class SendApplicationWithCreatedLambda3(
    private val fragment: ApplicationFormFragment
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Returns null early when the fragment has no binding, skipping the snackbar and button
        // reset; every other path returns Unit.
        val binding = fragment.binding ?: return null
        Snackbar
            .make(binding.root, fragment.getString(R.string.jobs_application_form_error_send), Snackbar.LENGTH_LONG)
            .show()
        binding.jobApplicationFormSendApplicationButton.isEnabled = true
        binding.jobApplicationFormSendApplicationButton.hideProgress(R.string.jobs_application_form_send_button)
        return Unit
    }
}
