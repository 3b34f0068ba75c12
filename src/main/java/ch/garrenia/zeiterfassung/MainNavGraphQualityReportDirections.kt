/*
 * Exposes the same set of NavDirections factories for the quality-report-named class, with every
 * one delegating to the matching function on MainNavGraphDirections. Nothing is stored and no call
 * order matters. A caller asks for a direction and receives exactly the object
 * MainNavGraphDirections returns, ready for NavController.navigate. Since the profile and surveys
 * classes in this document forward to the same targets, a change made in MainNavGraphDirections
 * reaches all three at once.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor is never used inside the class, so it is only a namespace. All access
 * goes through the companion functions.
 */
public class MainNavGraphQualityReportDirections private constructor() {
  /**
   * The companion holds 35 forwarding functions: 25 argument-free switches and 10 notification
   * openers that take a single parameter.
   */
  public companion object {
    /**
     * Switching to the quality report from this class still goes through MainNavGraphDirections,
     * so this call looks the same as it does from any other class here. Whether it reuses or
     * stacks the current screen is decided by that action, not here.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections = MainNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections = MainNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    /**
     * This factory forwards with no argument, and any back-stack handling comes from the returned
     * action.
     */
    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * The default of -1 for newsId is applied here by Kotlin and passed on unchanged. For example,
     * calling with no argument sends -1, and calling with 42 sends 42. The same holds for the
     * jobId, absenceId, taskId, surveyId, enrollmentId, workReportId and expenseId factories
     * below.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The timesheet opener is keyed by a nullable status String instead of a Long id. Its default
     * is null, and whatever value arrives is handed on without inspection.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null):
        NavDirections = MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * This is the last factory in the class. The nullable channel URL defaults to null and is
     * forwarded verbatim to MainNavGraphDirections.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
