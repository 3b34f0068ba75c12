/*
 * Returns the activity's view-model store, read on each call rather than captured at construction.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
