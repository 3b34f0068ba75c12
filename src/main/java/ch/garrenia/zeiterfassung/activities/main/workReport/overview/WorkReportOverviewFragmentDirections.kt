/*
 * Builds the NavDirections objects that the work report overview screen hands to navigation. Two
 * actions are defined here. Creating a work report carries no arguments, and opening one carries
 * its id and a lead flag in a Bundle. Every other factory passes its arguments unchanged to
 * MainNavGraphWorkReportDirections and returns that result, so those actions' destinations and
 * argument keys are defined there. The constructor is private, so callers only use the companion
 * functions.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.overview

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphWorkReportDirections
import ch.garrenia.zeiterfassung.R

class WorkReportOverviewFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same id and isLead are equal. The defaults of -1 and
     * false apply when the caller leaves them out.
     */
    private data class ActionOpenWorkReport(
        val id: Long = -1L,
        val isLead: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_work_report

        /**
         * A new Bundle is built on every read, so a caller that changes a returned Bundle does not
         * affect this object or later reads. For actionOpenWorkReport(42, true) it holds id=42 and
         * isLead=true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("id", this.id)
                result.putBoolean("isLead", this.isLead)
                return result
            }
    }

    companion object {
        /**
         * Uses ActionOnlyNavDirections because creating a report needs no arguments, so its
         * arguments Bundle is empty.
         */
        fun actionCreateWorkReport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_create_work_report)

        /**
         * Returns the private data class typed as NavDirections, so callers can only read id and
         * isLead through the arguments Bundle.
         */
        fun actionOpenWorkReport(id: Long = -1L, isLead: Boolean = false): NavDirections =
            ActionOpenWorkReport(id, isLead)

        /**
         * From here on, each factory delegates to MainNavGraphWorkReportDirections with the same
         * arguments, so any change to an action's destination or argument keys is made there.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToProfile()

        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphWorkReportDirections.actionSwitchToLogin()

        /**
         * Notification actions take the target's id, default it to -1 when none is given, and pass
         * it on without checking it here.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        /**
         * Goes through the delegated action with a workReportId. This is separate from
         * actionOpenWorkReport above, which uses this screen's own action and the keys id and
         * isLead.
         */
        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * String arguments default to null instead of -1 and are forwarded unchanged, so a null
         * status reaches the delegate as null.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null):
                NavDirections =
            MainNavGraphWorkReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * A null chatChannelUrl is likewise passed through unchanged, with no check before
         * delegating.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphWorkReportDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
