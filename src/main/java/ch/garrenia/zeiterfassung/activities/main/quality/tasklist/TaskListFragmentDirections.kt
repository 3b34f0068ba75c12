/*
 * Builds the NavDirections used to leave the task list screen. Three local actions (opening a
 * task, submitting the report, deleting the report) wrap resource ids in ActionOnlyNavDirections
 * and carry no arguments. All other functions delegate unchanged to
 * MainNavGraphQualityReportDirections, so this screen can reach the same destinations as the rest
 * of that graph. The FromNotification variants take one optional argument and pass it straight
 * through.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.tasklist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphQualityReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor blocks instances, so callers use only the companion functions, e.g.
 * TaskListFragmentDirections.actionOpenTask().
 */
class TaskListFragmentDirections private constructor() {
    companion object {
        /**
         * No arguments travel with this action, so the chosen task is not passed through these
         * directions.
         */
        fun actionOpenTask(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_task)

        /**
         * Also argument-free; R.id.action_submit_quality_report must be an action reachable from
         * the current destination of the NavController that runs it.
         */
        fun actionSubmitQualityReport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_submit_quality_report)

        /**
         * Same shape as the submit action: only the action id, with no report identifier attached.
         */
        fun actionDeleteQualityReport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_delete_quality_report)

        /**
         * Each actionSwitchTo function returns exactly what the matching function on
         * MainNavGraphQualityReportDirections returns, so a change to a graph-wide action shows up
         * here without any edit.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToDamageReport()

        /**
         * Switching to tasks goes through the shared graph action, not through the local open-task
         * action above.
         */
        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToProfile()

        /**
         * Delegates like every other switch; any handling of the back stack for login lives in the
         * shared action, not here.
         */
        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToLogin()

        /**
         * With no id given, -1 is passed on as the newsId argument, so the destination receives -1
         * rather than a missing value.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenNewsFromNotification(newsId)

        /**
         * Same default rule as for news: jobId is -1 unless the caller supplies one.
         */
        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenAbsenceFromNotification(absenceId)

        /**
         * Unlike actionOpenTask, this variant carries a taskId argument, -1 by default.
         */
        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Here the argument is a nullable String whose default is null, not -1, and it is
         * forwarded unchanged.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * chatChannelUrl defaults to null like timesheetStatus and is passed through as given.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
