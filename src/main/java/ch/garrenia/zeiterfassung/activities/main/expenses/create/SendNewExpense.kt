/*
 * Turns the form inputs into strings and sends a new expense through the repository manager.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.text.Editable

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType

import java.time.LocalDate

/**
 * Yields null if the application or repository manager is null; a null date throws at !!, while a
 * null title or description stays null.
 */
internal suspend fun CreateFragment.sendNewExpense(
    expenseType: ExpenseType,
    title: Editable?,
    description: Editable?,
    date: LocalDate?,
    hours: Int?,
    amount: Double?,
    compressedImages: List<FileContainer>
): Boolean? = intranetApplication?.repositoryManager?.sendNewExpense(
    expenseType,
    title?.toString(),
    description?.toString(),
    date!!,
    hours,
    amount,
    compressedImages
)
