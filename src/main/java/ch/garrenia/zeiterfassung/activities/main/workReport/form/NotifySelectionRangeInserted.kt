package ch.garrenia.zeiterfassung.activities.main.workReport.form

/**
 * Calls [notifyItemRangeInserted] on [adapter] if the [adapter] is initialized.
 */
private fun WorkReportFormFragment.notifySelectionRangeInserted(newSelectionsRange: IntRange) {
    // adapter is lateinit and may not be initialized yet
    val formAdapter = try {
        this.adapter
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // The count is the range size: a range of 3..5 gives start 3 and count 3.
    formAdapter?.notifyItemRangeInserted(newSelectionsRange.first, newSelectionsRange.count())
}
