/*
 * Forwards a MissingPermissionException to the fragment's failedToLoadAssignees handler.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

private class AssigneesPermissionFailure(
    private val fragment: WorkReportFormFragment,
    private val e: MissingPermissionException
) {
    fun report() {
        // This uses the general missing-permission text instead of the assignees load text, so the
        // message names the backend permission problem.
        fragment.failedToLoadAssignees(
            R.string.general_error_backend_missing_permission,
            e
        )
    }
}
