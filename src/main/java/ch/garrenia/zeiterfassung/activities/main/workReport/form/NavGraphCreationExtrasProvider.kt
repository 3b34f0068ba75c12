package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/**
 * Returns the [CreationExtras] of the [extrasProducer] or the default ones of the back stack entry.
 */
private class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Producer extras take precedence; the entry's default extras apply only when
        // extrasProducer is null.
        return extrasProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
