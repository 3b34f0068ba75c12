/*
 * Callback object whose invoke has no effect.
 */
package ch.garrenia.zeiterfassung.activities.main

internal object OnResumeNoOp : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
