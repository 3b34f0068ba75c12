/*
 * Supplies view model creation extras. The optional producer's result is used when it gives one;
 * otherwise the back stack entry's default extras are used, and only then is the lazy entry
 * resolved.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NavGraphCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        return extras ?: backStackEntry.value
            .defaultViewModelCreationExtras
    }
}
