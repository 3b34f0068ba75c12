/*
 * Loads a work report's detail from the remote repository. It returns null when the fragment has
 * no application or that application's repository manager is null.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.workReport.WorkReportDetail

suspend fun WorkReportFormFragment.loadWorkReportDetail(workReportId: Long): WorkReportDetail? {
    return (intranetApplication ?: return null).repositoryManager
        ?.loadWorkReportRemote(workReportId)
}
