/*
 * Supplies the navigation actions available from the target-hours overview screen by forwarding
 * each call to the same-named factory on MainNavGraphTimelogTargetHoursDirections, so destinations
 * and argument handling are defined there rather than here. The class holds no state and needs no
 * order of calls. Each function returns a NavDirections value built by the graph-level object,
 * which the caller can hand to a NavController. The switch actions take no arguments, while the
 * notification actions forward a single id or string, falling back to -1 or null when the caller
 * leaves it out.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.targetHours.overview

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogTargetHoursDirections

/**
 * The private constructor means no instance can exist; every action is reached through the
 * companion, as in TargetHoursFragmentDirections.actionSwitchToNews().
 */
class TargetHoursFragmentDirections private constructor() {
    companion object {
        /**
         * Each switch function takes no arguments and returns exactly what the same-named function
         * on MainNavGraphTimelogTargetHoursDirections returns, so changing where an action leads
         * means editing the graph-level directions, not this wrapper.
         */
        fun actionSwitchToQualityReport(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToProfile()

        /**
         * This list mirrors the graph-level object name for name; an action added there is only
         * callable through this class once a matching line is added here.
         */
        fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogTargetHoursDirections.actionSwitchToLogin()

        /**
         * The notification actions forward their argument unchanged:
         * actionOpenNewsFromNotification() passes -1 as newsId, while
         * actionOpenNewsFromNotification(42) passes 42.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenNewsFromNotification(newsId)

        /**
         * The job, absence, task, survey, enrollment, work report and expense actions below share
         * this shape: one Long id with a default of -1.
         */
        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the id-based actions, this one carries a nullable String, so omitting it forwards
         * null rather than -1.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * Same nullable-string pattern as the timesheet action: with no argument, null is
         * forwarded as the chat channel URL.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphTimelogTargetHoursDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
