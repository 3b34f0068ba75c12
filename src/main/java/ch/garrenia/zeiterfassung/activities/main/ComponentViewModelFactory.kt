/*
 * Hands out the activity's default view-model factory, read from the activity each time it is
 * invoked.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComponentViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
