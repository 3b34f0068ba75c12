/*
 * Returns the back stack entry's default ViewModel factory, resolving the lazy entry at call time
 * rather than at construction.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NewsDetailViewModelFactoryProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = backStackEntry.value.defaultViewModelProviderFactory
}
