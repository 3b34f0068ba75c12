/*
 * Configures a progress button while it shows progress by setting the resources for its progress
 * colour and its button text. It is invoked as a (ProgressParams) -> Unit function.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.R

import com.github.razir.progressbutton.ProgressParams

internal object CreateFragmentSendButtonStyle : (ProgressParams) -> Unit {
    override fun invoke(showProgress: ProgressParams) {
        showProgress.progressColorRes = R.color.primary_button_font_color
        showProgress.buttonTextRes = R.string.expense_create_submit_button
    }
}
