/*
 * Returns the back stack entry's default view model factory. The lazy entry is resolved on the
 * first invoke, not when this object is built.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryLambda(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return backStackEntry.value
            .defaultViewModelProviderFactory
    }
}
