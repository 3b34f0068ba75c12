/*
 * Offers the navigation actions reachable from the day screen, as companion functions of a class
 * that cannot be instantiated. Every function forwards to the function of the same name on
 * MainNavGraphTimesheetDirections and returns its NavDirections unchanged, so the day screen uses
 * those timesheet-graph actions instead of defining its own. The no-argument actions switch
 * between sections, while the notification actions pass one id or string through to their target.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.day

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTimesheetDirections

/**
 * With the constructor private, the companion is the only way to reach these actions.
 */
public class DayFragmentDirections private constructor() {
  public companion object {
    /**
     * No function here keeps state, so the order of calls does not matter and each result depends
     * only on its arguments.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphTimesheetDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphTimesheetDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphTimesheetDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphTimesheetDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToProfile()

    /**
     * Login is reached through the same plain switch pattern as the feature sections, and nothing
     * here clears or checks a session first.
     */
    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToLogin()

    /**
     * Omitting newsId forwards -1, the default that every Long id here uses:
     * actionOpenNewsFromNotification() passes -1, while actionOpenNewsFromNotification(42) passes
     * 42.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenAbsenceFromNotification(absenceId)

    /**
     * The default is applied here before forwarding, so the graph-level function always receives
     * an explicit value.
     */
    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public
        /**
         * workReportId is passed through untouched, with no range or sign check before forwarding.
         */
        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id actions, the status is a nullable String that defaults to null, and null is
     * forwarded as it is.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    /**
     * expenseId follows the same -1 default as the other Long ids.
     */
    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl is forwarded as given, with no parsing or checking of the string, and leaving
     * it out passes null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
