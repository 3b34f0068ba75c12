/*
 * One row of the expense overview list: the source Expense plus its preformatted title, two date
 * strings, state icon with accessibility text, and whether the row reacts to taps.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview.child

import android.graphics.drawable.Drawable

import ch.garrenia.zeiterfassung.data.expenses.Expense

data class ExpenseOverviewListElement(
    val originalObject: Expense,
    val titleNormal: String,
    val dateString1: String,
    val dateString2: String,
    val stateDrawable: Drawable?,
    val stateContentDescription: String,
    val clickable: Boolean
)
