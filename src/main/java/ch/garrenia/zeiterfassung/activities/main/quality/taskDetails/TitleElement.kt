package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

/**
 * A heading row between the task details; it has nothing to rate.
 */
data class TitleElement(val title: String)
