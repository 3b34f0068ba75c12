/*
 * Reports a send error in a long snackbar. It then restores the send button: the button is enabled
 * again and its progress is replaced by the send label.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

class SendApplicationWithCreatedLambda2(
    private val fragment: ApplicationFormFragment
) : () -> Unit? {
    override fun invoke(): Unit? {
        // A missing binding makes this return null with nothing shown; Unit means the snackbar and
        // button reset ran.
        val binding = fragment.binding ?: return null
        Snackbar
            .make(binding.root, fragment.getString(R.string.jobs_application_form_error_send), Snackbar.LENGTH_LONG)
            .show()
        binding.jobApplicationFormSendApplicationButton.isEnabled = true
        binding.jobApplicationFormSendApplicationButton.hideProgress(R.string.jobs_application_form_send_button)
        return Unit
    }
}
