/*
 * Pairs a vacation table and a flextime table, each with its own saldo.
 */
package ch.garrenia.zeiterfassung.data.timelog.targetHours

data class TargetHoursResponse(
    val vacation: TargetHoursTable,
    val flextime: TargetHoursTable
)
