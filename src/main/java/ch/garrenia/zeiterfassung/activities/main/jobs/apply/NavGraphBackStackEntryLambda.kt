/*
 * On each call, fetches the back stack entry for the given navigation graph id from the fragment's
 * nav controller.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryLambda(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws if no entry for that graph is on the back stack, so invoke this
        // only while the graph is present.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
