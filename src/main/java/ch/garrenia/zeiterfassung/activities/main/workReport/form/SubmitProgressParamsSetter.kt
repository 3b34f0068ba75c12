package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.ProgressParams

/**
 * Sets params to [ProgressParams] for showing progress in the submit button.
 */
private class SubmitProgressParamsSetter(private val fragment: WorkReportFormFragment) :
    (ProgressParams) -> Unit {
    override fun invoke(showProgress: ProgressParams) {
        showProgress.progressColorRes = R.color.primary_button_font_color
        // Read from the fragment at each call, so it follows later changes to submitButtonText.
        showProgress.buttonTextRes = fragment.submitButtonText
    }
}
