/*
 * Formats each of the nine badge counts in a Badges snapshot with toBadgeString and hands them to
 * the activity's menu when invoked as a () -> Unit.
 */
package ch.garrenia.zeiterfassung.activities.main

import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.extensions.toBadgeString

internal class BadgeMenuUpdate(
    private val activity: MainActivity,
    private val badges: Badges
) : () -> Unit {
    override fun invoke() {
        // Argument order must match the parameter order of updateMenuBadges, because all nine
        // values go in by position.
        activity.updateMenuBadges(
            badges.news.toBadgeString(),
            badges.jobs.toBadgeString(),
            badges.tasks.toBadgeString(),
            badges.surveys.toBadgeString(),
            badges.enrollments.toBadgeString(),
            badges.chat.toBadgeString(),
            badges.workReports.toBadgeString(),
            badges.timesheet.toBadgeString(),
            badges.expense.toBadgeString()
        )
    }
}
