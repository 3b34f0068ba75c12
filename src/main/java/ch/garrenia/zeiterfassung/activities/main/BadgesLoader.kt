/*
 * Reads locally stored badges, or null when the application or repository manager is absent.
 */
package ch.garrenia.zeiterfassung.activities.main

import ch.garrenia.zeiterfassung.data.Badges

internal class BadgesLoader(val activity: MainActivity) {
    fun load(): Badges? {
        return activity.getIntranetApplication()?.repositoryManager?.loadBadgesLocal()
    }
}
