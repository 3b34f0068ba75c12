/*
 * Exposes the back stack entry's ViewModelStore, so ViewModels created through it live in that
 * entry's scope.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NewsDetailViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
