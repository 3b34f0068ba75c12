/*
 * Exposes navigation actions for the worker states screen, and every call returns what
 * MainNavGraphTimelogQrDirections returns. This screen therefore reaches the same destinations as
 * the shared QR timelog graph. Because the constructor is private, only the companion functions
 * can be used, for example WorkerStatesFragmentDirections.actionSwitchToNews(). The switch actions
 * take no arguments. The open-from-notification actions pass one id or string through unchanged.
 * Callers hand the returned NavDirections to a NavController, since this class performs no
 * navigation itself.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.states

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogQrDirections

/**
 * Simply returns the same directions as MainNavGraphTimelogQrDirections.
 */
class WorkerStatesFragmentDirections private constructor() {
    /**
     * Each function is a single forwarding call with no checks or extra arguments, so its
     * behaviour is exactly that of the matching MainNavGraphTimelogQrDirections function.
     */
    companion object {
        /**
         * Each switch action pairs one name with the graph action of the same name; adding a
         * destination here needs a matching function there.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphTimelogQrDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphTimelogQrDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphTimelogQrDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToProfile()

        /**
         * Returns the login action like the other switch actions; this class adds nothing such as
         * clearing state.
         */
        fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToLogin()

        /**
         * newsId defaults to -1L when a caller has none. The value is passed through unchecked, so
         * the destination decides what -1L means.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenNewsFromNotification(newsId)

        /**
         * The same default of -1L and the same pass-through apply to the job, absence, task,
         * survey, enrollment, work report and expense ids below.
         */
        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Takes a nullable String rather than an id and defaults to null, which is forwarded as
         * is.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * chatChannelUrl also defaults to null and is handed over unchanged, without being checked
         * or parsed.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphTimelogQrDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
