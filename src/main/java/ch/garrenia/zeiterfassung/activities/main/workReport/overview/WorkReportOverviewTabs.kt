package ch.garrenia.zeiterfassung.activities.main.workReport.overview

/**
 * The type of tab.
 */
enum class WorkReportOverviewTabs {
    /**
     * Assigned/future work reports
     */
    ASSIGNED,

    /**
     * Reported and confirmed work report
     */
    ALL,

    /**
     * Only reported work reports
     */
    SUBMITTED,

    /**
     * Only confirmed work reports.
     */
    CONFIRMED
}
