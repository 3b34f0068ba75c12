/*
 * Holds a loading-screen visibility change and applies it through the activity's immediate setter
 * when invoked.
 */
package ch.garrenia.zeiterfassung.activities.main

class SetLoadingScreenVisibilityAction(
    private val activity: MainActivity,
    private val isVisible: Boolean
) : () -> Unit {

    override fun invoke() {
        activity.setLoadingScreenVisibilityImmediate(isVisible)
    }
}
