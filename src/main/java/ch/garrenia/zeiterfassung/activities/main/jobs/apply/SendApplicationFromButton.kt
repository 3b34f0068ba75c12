/*
 * Suspends while it passes the work to the fragment's sendApplication.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

internal suspend fun sendApplicationFromButton(fragment: ApplicationFormFragment) {
    fragment.sendApplication()
}
