/*
 * Supplies ViewModel creation extras and prefers the optional producer's result.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NewsDetailCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    /**
     * The lazy back stack entry is resolved only when no producer was passed.
     */
    override fun invoke() = extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
}
