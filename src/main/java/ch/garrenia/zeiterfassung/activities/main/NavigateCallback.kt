/*
 * Forwards each navigation direction to the held controller, so navigation can be passed around as
 * a plain function.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.navigation.NavController
import androidx.navigation.NavDirections

internal class NavigateCallback(
    private val navController: NavController
) : (NavDirections) -> Unit {
    override fun invoke(navDirection: NavDirections) {
        navController.navigate(navDirection)
    }
}
