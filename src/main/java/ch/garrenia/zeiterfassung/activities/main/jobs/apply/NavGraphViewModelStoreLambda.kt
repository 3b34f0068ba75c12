/*
 * Returns the view model store of the lazily resolved back stack entry, so view models kept there
 * live as long as that entry.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreLambda(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
