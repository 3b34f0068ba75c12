/*
 * Sets the send button's progress options: the progress is drawn in the primary button font color,
 * and the send label shows as the button text.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.ProgressParams

internal object SetupSendApplicationButtonLambda1 : (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        params.progressColorRes = R.color.primary_button_font_color
        params.buttonTextRes = R.string.jobs_application_form_send_button
    }
}
