/*
 * Offers the navigation actions for the timelog web-view destination as functions that return
 * NavDirections for use with a NavController. Each function does nothing but call the matching
 * function on MainNavGraphDirections and return its result, so control passes straight through. No
 * fields exist, and the functions share no state. The notification actions forward their one
 * argument, using -1L for an omitted id or null for an omitted string.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The constructor is private, so the class cannot be created. Callers write
 * MainNavGraphTimelogWvDirections.actionSwitchToChat() and the like.
 */
public class MainNavGraphTimelogWvDirections private constructor() {
  public companion object {
    /**
     * Each switch action delegates with no arguments, so which destination it targets is decided
     * entirely by the delegate of the same name.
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

    /**
     * The absence switch takes no id. To open one particular absence, the FromNotification variant
     * further down carries absenceId.
     */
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

    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * Calling actionOpenNewsFromNotification() forwards newsId = -1L, and
     * actionOpenNewsFromNotification(42L) forwards 42L. The value -1L comes from this wrapper's
     * own default, not from the delegate's.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * A null timesheetStatus, whether given or defaulted, is forwarded unchanged. The wrapper
     * never turns it into an empty string.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl defaults to null, like timesheetStatus, rather than to a numeric value.
     * Passing an empty string forwards the empty string, since no check sits in between.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)

  }
}
