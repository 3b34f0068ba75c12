package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a Snackbar and a message to the user to indicate that the work report could not be sent
 * successfully.
 */
private fun WorkReportFormFragment.showSendWorkReportError() {
    // With no binding, the snackbar and the progress reset are skipped.
    binding?.let { binding ->
        Snackbar.make(
            binding.root,
            R.string.work_report_form_error_send_work_report,
            Snackbar.LENGTH_LONG,
        ).show()
        binding.workReportFormSubmitButton.apply {
            hideProgress(submitButtonText)
        }
    }
    // Outside the let, so clickability is restored even when binding is null.
    setClickable(true)
}
