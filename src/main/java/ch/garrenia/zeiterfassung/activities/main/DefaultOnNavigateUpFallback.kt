/*
 * Up-navigation fallback that always reports the navigation as not handled.
 */
package ch.garrenia.zeiterfassung.activities.main

object DefaultOnNavigateUpFallback : () -> Boolean {
    override fun invoke(): Boolean = false
}
