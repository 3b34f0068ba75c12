/*
 * One table row with credit, debit and saldo hours plus an optional comment.
 */
package ch.garrenia.zeiterfassung.data.timelog.targetHours

data class TargetHoursRow(
    val text: String,
    val comment: String?,
    val creditHours: Double,
    val debitHours: Double,
    val saldoHours: Double
)
