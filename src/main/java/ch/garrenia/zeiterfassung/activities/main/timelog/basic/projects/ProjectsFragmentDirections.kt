/*
 * Builds the navigation directions available from the projects screen, each as a NavDirections
 * object that a caller hands to a NavController. Only the project-selected action uses an action
 * id declared for this screen itself. Every other factory forwards to
 * MainNavGraphTimelogBasicDirections, so those switch and notification routes are defined in one
 * place for the basic timelog graph. No state is kept, and every call returns a new directions
 * object.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.projects

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogBasicDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means the class is never instantiated, so callers reach every factory
 * through the companion object, e.g. ProjectsFragmentDirections.actionProjectSelected().
 */
class ProjectsFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only R.id.action_projectSelected with an empty arguments
         * Bundle, so this action passes no project data to its destination.
         */
        fun actionProjectSelected(): NavDirections =
            ActionOnlyNavDirections(R.id.action_projectSelected)

        /**
         * This and the following switch factories take no arguments and return whatever the
         * graph-level directions build, so changing a route there also changes it here.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToProfile()

        /**
         * Switching to login goes through the same graph-level directions as the feature screens,
         * and this factory adds no navigation options of its own.
         */
        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphTimelogBasicDirections.actionSwitchToLogin()

        /**
         * The default of -1 is forwarded unchanged, so actionOpenNewsFromNotification() and
         * actionOpenNewsFromNotification(-1) produce the same directions; the other Long-id
         * notification factories below follow the same pattern.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the id-based factories, the timesheet status is nullable and defaults to null, so
         * an omitted status reaches the graph-level factory as null.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * The channel URL defaults to null like the timesheet status and is forwarded without any
         * check, so whatever string the caller passes reaches the graph-level factory unchanged.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphTimelogBasicDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
