/*
 * Models the entries of a target-hours overview as a sealed set of immutable data classes, so
 * consumers can match exhaustively on title, header, row and footer.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.targetHours.overview

sealed interface TargetHoursElement {
    data class Title(val titleRes: Int) : TargetHoursElement

    data class TableHeader(
        val label1: Int,
        val label2: Int,
        val label3: Int,
        val label4: Int
    ) : TargetHoursElement

    /**
     * Carries four preformatted cell texts, a hint text, and the hint's visibility as an Int.
     */
    data class TableRow(
        val value1: CharSequence,
        val value2: CharSequence,
        val value3: CharSequence,
        val value4: CharSequence,
        val hintVisibility: Int,
        val hintText: CharSequence
    ) : TargetHoursElement

    data class TableFooter(
        val label: Int,
        val value: CharSequence
    ) : TargetHoursElement
}
