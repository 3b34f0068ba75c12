package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a Snackbar and a message to the user to indicate that the assignee of a work contract could
 * not be fetched successfully.
 */
private fun WorkReportFormFragment.showReadAssigneeError() {
    binding?.let { binding ->
        Snackbar.make(
            binding.root,
            R.string.work_report_form_error_read_assignee,
            Snackbar.LENGTH_LONG,
        ).show()
        binding.workReportFormSubmitButton.apply {
            // Puts the submit label back in place of the progress indicator.
            hideProgress(submitButtonText)
        }
    }
    // Outside the binding check, so it runs even when there is no view.
    setClickable(true)
}
