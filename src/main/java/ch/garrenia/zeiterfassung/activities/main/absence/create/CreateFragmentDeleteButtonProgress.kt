/*
 * Configures the delete button's progress display: the spinner takes the secondary button font
 * color and the text shows the general delete label.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.R

import com.github.razir.progressbutton.ProgressParams

internal object CreateFragmentDeleteButtonProgress : Function1<ProgressParams, Unit> {
    override fun invoke(params: ProgressParams) {
        params.apply {
            progressColorRes = R.color.secondary_button_font_color
            buttonTextRes = R.string.general_delete_button
        }
    }
}
