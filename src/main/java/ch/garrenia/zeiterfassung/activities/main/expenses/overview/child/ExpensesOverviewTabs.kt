/*
 * Filter tabs for the expense overview. Each constant holds a string resource id for its label and
 * decides through matchesStatus whether an expense with a given status appears on that tab.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview.child

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.expenses.ExpenseStatus

enum class ExpensesOverviewTabs(val uiName: Int) {
    ALL(R.string.expenses_overview_tab_all) {
        override fun matchesStatus(status: ExpenseStatus): Boolean {
            return true
        }
    },
    /**
     * FILED, REJECTED and APPROVED each accept exactly one ExpenseStatus. ALL accepts every
     * status, so any other status is listed only under ALL.
     */
    FILED(R.string.expenses_overview_tab_filed) {
        override fun matchesStatus(status: ExpenseStatus): Boolean {
            return status == ExpenseStatus.FILED
        }
    },
    REJECTED(R.string.expenses_overview_tab_rejected) {
        override fun matchesStatus(status: ExpenseStatus): Boolean {
            return status == ExpenseStatus.REJECTED
        }
    },
    APPROVED(R.string.expenses_overview_tab_approved) {
        override fun matchesStatus(status: ExpenseStatus): Boolean {
            return status == ExpenseStatus.APPROVED
        }
    },
    ;

    /**
     * Abstract, so every new tab must define its own filter rule.
     */
    abstract fun matchesStatus(status: ExpenseStatus): Boolean
}
