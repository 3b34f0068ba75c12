/*
 * A saldo value alongside its list of TargetHoursRow lines.
 */
package ch.garrenia.zeiterfassung.data.timelog.targetHours

data class TargetHoursTable(
    val saldo: Double,
    val lines: List<TargetHoursRow>
)
