/*
 * Lists the four states a quality task's rating can take.
 */
package ch.garrenia.zeiterfassung.data

enum class QualityTaskState {
    OPEN, OK, NOTOK, UNDECIDEABLE
}
