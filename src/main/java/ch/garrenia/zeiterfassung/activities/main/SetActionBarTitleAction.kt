/*
 * Sets the action bar's title when invoked, and does nothing if the activity has no action bar.
 */
package ch.garrenia.zeiterfassung.activities.main

class SetActionBarTitleAction(
    private val activity: MainActivity,
    private val title: String
) : () -> Unit {

    override fun invoke() {
        activity.supportActionBar?.title = title
    }
}
