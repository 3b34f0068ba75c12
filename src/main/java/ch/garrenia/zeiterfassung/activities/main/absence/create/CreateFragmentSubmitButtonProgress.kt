/*
 * Configures the submit button's progress display: the spinner takes the primary button font color
 * and the text shows the general submit label.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R

import com.github.razir.progressbutton.ProgressParams

internal object CreateFragmentSubmitButtonProgress : Function1<ProgressParams, Unit> {
    override fun invoke(params: ProgressParams) {
        params.apply {
            progressColorRes = R.color.primary_button_font_color
            buttonTextRes = R.string.general_submit_button
        }
    }
}
