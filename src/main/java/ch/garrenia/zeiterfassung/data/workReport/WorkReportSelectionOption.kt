/*
 * One option of a selection; amount is a var, so it can change in place.
 */
package ch.garrenia.zeiterfassung.data.workReport

data class WorkReportSelectionOption(
    val id: Long = -1L,
    val name: String,
    var amount: Float = 0f,
    val unitSymbol: String,
)
