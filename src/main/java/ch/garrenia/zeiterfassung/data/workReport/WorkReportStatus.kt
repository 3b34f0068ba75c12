/*
 * Lists the states a work report can be in and maps state strings from remote data onto them.
 */
package ch.garrenia.zeiterfassung.data.workReport

enum class WorkReportStatus {
    SUBMITTED,
    APPROVED,
    INVOICED,
    DELETED,
    ;

    companion object {
        /**
         * Returns the default when the text matches no state, so this call never yields null.
         */
        fun parse(
            remoteState: String,
            default: WorkReportStatus = WorkReportStatus.SUBMITTED,
        ): WorkReportStatus = parseOrNull(remoteState) ?: default

        /**
         * Matching ignores case, so "approved" and "Approved" both give APPROVED, and any other
         * text gives null.
         */
        fun parseOrNull(remoteState: String): WorkReportStatus? =
            when {
                remoteState.equals("SUBMITTED", ignoreCase = true) -> WorkReportStatus.SUBMITTED
                remoteState.equals("APPROVED", ignoreCase = true) -> WorkReportStatus.APPROVED
                remoteState.equals("INVOICED", ignoreCase = true) -> WorkReportStatus.INVOICED
                remoteState.equals("DELETED", ignoreCase = true) -> WorkReportStatus.DELETED
                else -> null
            }
    }
}
