/*
 * Time-logging settings: a nullable record mode plus two feature flags.
 */
package ch.garrenia.zeiterfassung.data

data class TimelogConfig(
    val recordMode: TimelogRecordMode?,
    val useExpenseAllowance: Boolean,
    val useIsHoliday: Boolean
)
