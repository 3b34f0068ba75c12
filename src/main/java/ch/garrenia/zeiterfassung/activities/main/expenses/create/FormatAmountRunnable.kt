/*
 * When run, writes the amount, formatted by the fragment's currencyFormatter, into the given text
 * field.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.text.SpannableStringBuilder
import android.view.View

import com.google.android.material.textfield.TextInputEditText

class FormatAmountRunnable(
    private val view: View,
    private val fragment: CreateFragment,
    private val nullableAmount: Double?,
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException unless the view is a TextInputEditText.
        val editText = view as TextInputEditText
        // The amount must be non-null by the time this runs, or !! throws.
        editText.setText(
            SpannableStringBuilder(fragment.currencyFormatter.format(nullableAmount!!))
        )
    }
}
