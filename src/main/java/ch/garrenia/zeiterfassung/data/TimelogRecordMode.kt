/*
 * Lists the two record modes and maps lowercase strings to them.
 */
package ch.garrenia.zeiterfassung.data

enum class TimelogRecordMode {
    FROMTO, HOURS;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "FROMTO" or "" returns null.
         */
        fun parseOrNull(string: String): TimelogRecordMode? {
            return when (string) {
                "fromto" -> FROMTO
                "hours" -> HOURS
                else -> null
            }
        }
    }
}
