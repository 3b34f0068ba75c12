/*
 * Handler for NavDirections that does nothing, whatever directions it receives.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.navigation.NavDirections

internal object CheckShouldReturnToStartDestination : (NavDirections) -> Unit {
    override fun invoke(directions: NavDirections) {
        // Intentionally empty.
    }
}
