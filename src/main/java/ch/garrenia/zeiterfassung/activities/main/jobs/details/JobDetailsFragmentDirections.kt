/*
 * Builds the navigation directions that the job details screen can follow, each returned as a
 * NavDirections value. One action, the move to the job application form, is built here from its
 * own action id and carries no arguments. Every other factory hands the call straight to
 * MainNavGraphJobsDirections, so what those return is decided by that shared helper. The class
 * keeps no state, so the factories can be called in any order and any number of times. The class
 * holds 35 such forwarding factories: 25 switch actions without parameters and 10 notification
 * actions that take one value.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphJobsDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion's factories as the only way in, so no instance is
 * ever created.
 */
public class JobDetailsFragmentDirections private constructor() {
    public companion object {
        /**
         * Only the action id is wrapped, so these directions carry an empty argument set. An
         * action id that the current graph lacks is only detected when the directions are used for
         * navigation, not when they are built here.
         */
        public fun actionShowJobApplicationForm(): NavDirections =
            ActionOnlyNavDirections(R.id.action_showJobApplicationForm)

        /**
         * From here on each factory only forwards to the shared helper. Changing where one of them
         * leads means changing it there, and that change also reaches the job list screen, which
         * forwards to the same helper.
         */
        public fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToQualityReport()

        public fun actionSwitchToNews(): NavDirections = MainNavGraphJobsDirections.actionSwitchToNews()

        public fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToTimelogBasic()

        public fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToTimelogQR()

        public fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToTimelogWV()

        public fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToDocumentExplorer()

        public fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToPhonebook()

        public fun actionSwitchToJobs(): NavDirections = MainNavGraphJobsDirections.actionSwitchToJobs()

        public fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToSurveys()

        public fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToEnrollments()

        public fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToSurveysWV()

        public fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToAcademyWV()

        public fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToAbsence()

        public fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToDamageReport()

        public fun actionSwitchToTasks(): NavDirections = MainNavGraphJobsDirections.actionSwitchToTasks()

        public fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToTimesheet()

        public fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToExpenses()

        public fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToEmergency()

        public fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToIdeaBox()

        public fun actionSwitchToChat(): NavDirections = MainNavGraphJobsDirections.actionSwitchToChat()

        public fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToWorkReport()

        public fun actionSwitchToGallery(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToGallery()

        public fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToTimelogTargetHours()

        public fun actionSwitchToProfile(): NavDirections =
            MainNavGraphJobsDirections.actionSwitchToProfile()

        public fun actionSwitchToLogin(): NavDirections = MainNavGraphJobsDirections.actionSwitchToLogin()

        /**
         * Each notification factory takes one value. Leaving it out passes the default -1L on
         * unchanged, so the helper sees exactly what an explicit -1L call would give it.
         */
        public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenNewsFromNotification(newsId)

        public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenJobFromNotification(jobId)

        public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenAbsenceFromNotification(absenceId)

        public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenTaskFromNotification(taskId)

        public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenSurveyFromNotification(surveyId)

        public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the id-based factories, this one takes a nullable string that defaults to null,
         * and null is forwarded as is.
         */
        public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphJobsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * This follows the timesheet pattern: when the channel value is omitted, null is forwarded
         * to the helper.
         */
        public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphJobsDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
