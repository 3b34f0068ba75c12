/*
 * Collects the navigation actions that can be reached from the checklist screen, as NavDirections
 * factories. Only actionOpenChecklist is built here, as an ActionOnlyNavDirections carrying the
 * action_open_checklist id and no arguments. Every other function forwards to the function of the
 * same name on MainNavGraphQualityReportDirections, so the screen-switch and notification actions
 * are shared with that graph rather than defined twice. Callers use the companion functions
 * statically. The notification actions accept one id or string argument, which defaults to -1L or
 * null when omitted, and pass it on unchanged.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.checklist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphQualityReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means code outside the class cannot create an instance; the companion
 * functions are the only entry point.
 */
class ChecklistFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only action that belongs to this screen alone. Because ActionOnlyNavDirections
     * carries no arguments, the returned directions report an empty argument bundle.
     */
    fun actionOpenChecklist(): NavDirections = ActionOnlyNavDirections(R.id.action_open_checklist)

    /**
     * From here on, each switch action returns whatever the shared graph directions return. A new
     * destination therefore has to exist there before a forwarding function can be added here.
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
     * Login is reached through the same forwarding as the other screen switches; nothing in this
     * class treats it differently.
     */
    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToLogin()

    /**
     * The notification openers keep the shared functions' parameter names and default values.
     * Calling actionOpenNewsFromNotification() with no argument therefore passes -1L through.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based openers, the timesheet and chat openers take a nullable string that
     * defaults to null and is forwarded as is.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenExpenseFromNotification(expenseId)

    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
