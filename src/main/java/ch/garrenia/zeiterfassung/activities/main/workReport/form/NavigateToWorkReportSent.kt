package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.hideProgress

/**
 * Hides the progress of the submit button and navigates to the work report sent screen.
 */
internal fun WorkReportFormFragment.navigateToWorkReportSent() {
    binding?.let {
        it.workReportFormSubmitButton?.hideProgress(submitButtonText)
    }
    // Navigation happens even when binding is null; only the progress reset depends on the view.
    val action = WorkReportFormFragmentDirections.actionWorkReportSent()
    findNavController().navigate(action)
}
