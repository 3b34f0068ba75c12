/*
 * Names three ways an expense amount is calculated.
 */
package ch.garrenia.zeiterfassung.data.expenses

enum class CalculationType {
    AT_COST,
    DAILY_RATE,
    HOURLY_RATE,
}
