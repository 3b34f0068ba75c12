/*
 * Builds the navigation directions that the job list screen can follow. Its own action, opening
 * job details, is created here from the action id alone, so no jobId travels with it. The
 * remaining 35 factories forward to MainNavGraphJobsDirections and match the job details screen's
 * set one for one, so both screens offer the same switch and notification targets. Nothing is
 * stored, so calls need no particular order.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.jobList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphJobsDirections
import ch.garrenia.zeiterfassung.R

/**
 * Only the companion is reachable, because the private constructor prevents instances.
 */
public class JobListFragmentDirections private constructor() {
    public companion object {
        /**
         * These directions hold only the action id with no arguments. Even though the job list's
         * own arguments include a jobId, nothing here passes one on to the details screen.
         */
        public fun actionShowJobDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_showJobDetails)

        /**
         * Forwarding keeps each switch target defined in one place, the shared helper. Removing or
         * renaming a method there breaks compilation here until this list is brought back in step.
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
         * Every notification factory that takes a Long defaults to -1L, so a call such as
         * actionOpenNewsFromNotification() hands -1L to the helper.
         */
        public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenNewsFromNotification(newsId)

        /**
         * Opening a job from a notification passes the given id through the shared helper, unlike
         * actionShowJobDetails above, which carries no id.
         */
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
         * The timesheet and chat factories differ from the rest by taking a nullable string, whose
         * default of null is forwarded unchanged.
         */
        public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphJobsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
            MainNavGraphJobsDirections.actionOpenExpenseFromNotification(expenseId)

        public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphJobsDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
