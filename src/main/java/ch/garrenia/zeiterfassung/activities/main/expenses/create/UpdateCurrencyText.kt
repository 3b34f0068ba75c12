/*
 * Refreshes the amount field for a currency. It shows the currency code as the field's suffix,
 * replaces the typed amount with newAmountText and sets newPlaceholderText as the placeholder
 * shown while the field is empty.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.text.SpannableStringBuilder

import ch.garrenia.zeiterfassung.data.expenses.ExpenseCurrency
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseCreateBinding

internal fun updateCurrencyText(binding: FragmentExpenseCreateBinding, currency: ExpenseCurrency,
                                newAmountText: String, newPlaceholderText: String) {
    binding.expenseCreateAmountLayout.suffixText = currency.code
    binding.expenseCreateAmount.text = SpannableStringBuilder(newAmountText)
    binding.expenseCreateAmountLayout.placeholderText = newPlaceholderText
}
