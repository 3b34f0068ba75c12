package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

/**
 * Returns the NavBackStackEntry for the NavGraph with [navGraphId] of the fragment.
 */
private class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // Throws IllegalArgumentException if no graph with navGraphId is on the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
