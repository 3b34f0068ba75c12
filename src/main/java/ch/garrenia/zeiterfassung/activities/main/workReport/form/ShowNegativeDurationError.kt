package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a Snackbar and a message to the user to indicate that the work contract cannot be sent
 * because it has a negative duration.
 */
private fun WorkReportFormFragment.showNegativeDurationError() {
    // The snackbar and the button reset need a view and are skipped when binding is null.
    binding?.let { binding ->
        Snackbar.make(
            binding.root,
            R.string.work_report_form_negative_duration,
            Snackbar.LENGTH_LONG
        ).show()
        binding.workReportFormSubmitButton.apply {
            hideProgress(submitButtonText)
        }
    }
    // Called unconditionally, after the button reset, so clicks resume even without a view.
    setClickable(true)
}
