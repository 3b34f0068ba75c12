package ch.garrenia.zeiterfassung.activities.main.timelog.basic.checkEntry

/**
 * One row of the check screen: a label and the value entered for it. The row layout binds both
 * through data binding.
 */
data class CheckEntryElement(
    val label: String,
    val value: String?,
)
