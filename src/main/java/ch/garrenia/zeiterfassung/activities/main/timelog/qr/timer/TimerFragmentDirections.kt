/*
 * Builds the NavDirections objects that let the QR timer screen leave for other destinations. Two
 * actions belong to this screen and are built here directly from generated action ids with no
 * arguments. Every other method forwards to MainNavGraphTimelogQrDirections, so screen switches
 * and notification actions are defined once for the enclosing graph and reused here. No state is
 * kept, and each call returns a fresh directions object.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.timer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTimelogQrDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion's factory methods as the only way in, and the class
 * itself is never instantiated.
 */
class TimerFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the scan
     * destination receives no arguments.
     */
    fun actionTimelogQRStartScan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_timelogQR_startScan)

    /**
     * Uses the same argument-less pattern as the scan action; the action id must be reachable from
     * the current destination, or NavController.navigate throws at runtime.
     */
    fun actionTimelogQRShowStates(): NavDirections =
        ActionOnlyNavDirections(R.id.action_timelogQR_showStates)

    /**
     * From here on, each method returns whatever the graph-level factory builds, so these entries
     * stay in step with the enclosing graph's actions without repeating their ids.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogQrDirections.actionSwitchToLogin()

    /**
     * The notification actions take an id that defaults to -1. It is forwarded unchanged, so a
     * caller that omits the id still gets a valid directions object.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based variants, the timesheet status is a nullable String that defaults to
     * null rather than -1.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is likewise nullable and is forwarded as-is, including null.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
