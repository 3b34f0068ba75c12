/*
 * Provides the navigation actions reachable from the timelog web-view start screen, each a
 * one-line forward to the same-named function on MainNavGraphTimelogWvDirections. Nothing is
 * stored and no call order is required. Every call yields a NavDirections value built by the
 * graph-level object, which the fragment can pass to its NavController. The set of functions
 * matches the target-hours wrapper one for one, differing only in the graph object it delegates
 * to.
 */
package ch.garrenia.zeiterfassung.activities.main.timelogWV.start

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogWvDirections

/**
 * Private constructor: the class cannot be instantiated, so callers use the companion functions
 * directly, as in StartFragmentDirections.actionSwitchToTimelogWV().
 */
class StartFragmentDirections private constructor() {
    companion object {
        /**
         * Argument-free switch actions return whatever MainNavGraphTimelogWvDirections builds for
         * the same name; destinations are defined in that object, not here.
         */
        fun actionSwitchToQualityReport(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToProfile()

        /**
         * Each switch action above forwards with no arguments; a new graph-level action becomes
         * reachable through this class only once a matching line is added here.
         */
        fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogWvDirections.actionSwitchToLogin()

        /**
         * Notification actions pass their one argument straight through:
         * actionOpenNewsFromNotification() sends -1 as newsId, and
         * actionOpenNewsFromNotification(7) sends 7.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenNewsFromNotification(newsId)

        /**
         * The remaining Long-id actions (job, absence, task, survey, enrollment, work report,
         * expense) share this shape and the default of -1.
         */
        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * The timesheet status is a nullable String, so leaving it out forwards null instead of
         * -1.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * Also a nullable String: calling it with no argument forwards null as chatChannelUrl.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphTimelogWvDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
