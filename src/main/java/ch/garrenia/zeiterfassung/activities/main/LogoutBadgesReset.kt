/*
 * Passes an empty string in each of the nine badge positions of updateMenuBadges.
 */
package ch.garrenia.zeiterfassung.activities.main

internal class LogoutBadgesReset(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.updateMenuBadges("", "", "", "", "", "", "", "", "")
    }
}
