/*
 * Brings the submit button in line with the fragment's state. The button is enabled when
 * getEditClickable is true, shown only when the report is editable, and otherwise GONE. Nothing
 * happens when binding is null.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.view.View

fun WorkReportFormFragment.refreshSubmitButton() {
    binding?.workReportFormSubmitButton?.isEnabled = getEditClickable()
    binding?.workReportFormSubmitButton?.visibility =
        if (isWorkReportEditable) View.VISIBLE else View.GONE
}
