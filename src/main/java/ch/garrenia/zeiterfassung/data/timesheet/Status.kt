package ch.garrenia.zeiterfassung.data.timesheet

/**
 * The [Status] (open, submitted, rejected, approved) of a [Timesheet].
 */
enum class Status {

    OPEN,

    SUBMITTED,

    REJECTED,

    APPROVED;

    companion object {
        /**
         * Try to parse the given string as a [Status] value (ignoring case). Return null if not recognized.
         *
         * @param string: The string to parse (case-insensitive).
         * @return: The [Status] value or null, if not recognized.
         */
        fun parse(string: String): Status? {
            // Unknown text yields null rather than an exception. Whitespace is not trimmed, so "
            // open" gives null. A new constant needs its own branch here.
            return when {
                string.equals("OPEN", ignoreCase = true) -> OPEN
                string.equals("SUBMITTED", ignoreCase = true) -> SUBMITTED
                string.equals("REJECTED", ignoreCase = true) -> REJECTED
                string.equals("APPROVED", ignoreCase = true) -> APPROVED
                else -> null
            }
        }
    }
}
