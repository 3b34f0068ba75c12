/*
 * Supplies a fragment's arguments Bundle on demand. If the fragment has no arguments set, it
 * throws IllegalStateException naming that fragment.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(private val thisNavArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
