/*
 * Names the three absence overview tabs: open, accepted and rejected.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

enum class AbsenceOverviewTabs {
    OPEN, ACCEPTED, REJECTED
}
