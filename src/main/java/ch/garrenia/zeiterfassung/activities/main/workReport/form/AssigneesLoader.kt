package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee

private class AssigneesLoader(
    private val fragment: WorkReportFormFragment
) {

    /**
     * Exceptions from the remote load are not caught here, so callers must handle them.
     */
    suspend fun load(): List<WorkReportAssignee>? {
        // Null when the application or its repository manager is not available.
        val repositoryManager = fragment.intranetApplication?.repositoryManager ?: return null
        return repositoryManager.loadWorkReportAssigneesRemote()
    }
}
