/*
 * Supplies the view model store owned by a back stack entry as a function, reading the entry from
 * its Lazy only when invoked.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

/**
 * Returns the [ViewModelStore] owned by the given [NavBackStackEntry].
 */
private class NavGraphViewModelStoreProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
