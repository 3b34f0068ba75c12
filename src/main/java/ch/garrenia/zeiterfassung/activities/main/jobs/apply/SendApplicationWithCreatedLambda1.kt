/*
 * Shows a long snackbar with the send-error text. It then re-enables the send button and swaps its
 * progress indicator back to the send label.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class SendApplicationWithCreatedLambda1(
    private val fragment: ApplicationFormFragment
) : () -> Unit? {
    override fun invoke(): Unit? {
        // With no binding it does no UI work and returns null; otherwise it returns Unit, so
        // callers can tell the two cases apart.
        val binding = fragment.binding ?: return null
        Snackbar
            .make(binding.root, fragment.getString(R.string.jobs_application_form_error_send), Snackbar.LENGTH_LONG)
            .show()
        binding.jobApplicationFormSendApplicationButton.isEnabled = true
        binding.jobApplicationFormSendApplicationButton.hideProgress(R.string.jobs_application_form_send_button)
        return Unit
    }
}
