/*
 * Lists the states an expense can be in. Each state carries the drawable, tint colour and label
 * resources used to show it, and status text is parsed into one of them.
 */
package ch.garrenia.zeiterfassung.data.expenses

import ch.garrenia.zeiterfassung.R

enum class ExpenseStatus(
    val drawableRes: Int,
    val tintColorRes: Int,
    val textRes: Int,
) {
    FILED(
        drawableRes = R.drawable.outline_update_24,
        tintColorRes = R.color.expense_overview_filed_icon_tint,
        textRes = R.string.expense_state_filed,
    ),
    REJECTED(
        drawableRes = R.drawable.outline_unpublished_24,
        tintColorRes = R.color.expense_overview_rejected_icon_tint,
        textRes = R.string.expense_state_rejected,
    ),
    APPROVED(
        drawableRes = R.drawable.outline_task_alt_24,
        tintColorRes = R.color.expense_overview_approved_icon_tint,
        textRes = R.string.expense_state_approved,
    );

    companion object {
        /**
         * Matching ignores case, and any other text, including an empty string, falls back to
         * FILED instead of failing. For example, "Approved" gives APPROVED and "paid" gives FILED.
         */
        fun parse(string: String): ExpenseStatus {
            return when {
                string.equals("filed", ignoreCase = true) -> FILED
                string.equals("rejected", ignoreCase = true) -> REJECTED
                string.equals("approved", ignoreCase = true) -> APPROVED
                else -> FILED
            }
        }
    }
}
