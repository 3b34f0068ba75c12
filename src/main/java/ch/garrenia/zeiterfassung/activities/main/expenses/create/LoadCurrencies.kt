/*
 * Fetches expense currencies remotely, yielding null when the application or its repository
 * manager is null.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import ch.garrenia.zeiterfassung.data.expenses.ExpenseCurrency

internal suspend fun CreateFragment.loadCurrencies(): List<ExpenseCurrency>? =
    intranetApplication?.repositoryManager?.loadExpenseCurrenciesRemote()
