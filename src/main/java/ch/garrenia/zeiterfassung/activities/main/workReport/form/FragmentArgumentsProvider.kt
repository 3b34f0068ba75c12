/*
 * Supplies the fragment's arguments bundle as a function, read fresh on each call, and throws
 * rather than returning null when none were set.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the arguments bundles of the fragment.
 */
private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
