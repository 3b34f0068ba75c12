/*
 * Predicate that selects pairs whose lifecycle equals the one given at construction, ignoring the
 * paired callback.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.lifecycle.Lifecycle

internal class LifecycleMatcher(
    private val lifecycle: Lifecycle
) : (Pair<Lifecycle, () -> Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Lifecycle, () -> Boolean>): Boolean = pair.first == lifecycle
}
