package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Returns the [ViewModelProvider.Factory] used to instantiate new instances of [ViewModel].
 */
private class NavGraphViewModelFactoryProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy back stack entry on first use.
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
