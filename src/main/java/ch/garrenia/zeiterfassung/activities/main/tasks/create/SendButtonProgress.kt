/*
 * Configures a progress button's params so the progress indicator uses the primary button font
 * color and the text shows the record-button string.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import com.github.razir.progressbutton.ProgressParams

internal object SendButtonProgress: (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        params.progressColorRes = R.color.primary_button_font_color
        params.buttonTextRes = R.string.general_record_button
    }
}
