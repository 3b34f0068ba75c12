/*
 * Exposes navigation actions for code inside the gallery part of the main navigation graph, each
 * returning a NavDirections for use with a NavController. Its companion object mirrors the
 * enrollments and expenses classes name for name. Every function forwards its call and argument to
 * the same-named function on MainNavGraphDirections without changing them. No fields exist, so the
 * functions share no state and can be called in any sequence.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only way in, for example
 * MainNavGraphGalleryDirections.actionSwitchToGallery().
 */
class MainNavGraphGalleryDirections private constructor() {
  /**
   * Forwarding keeps the real action definitions in one place, MainNavGraphDirections. A new
   * action added there only becomes reachable through this class once a matching forwarder is
   * written here.
   */
  companion object {
    /**
     * The switch actions carry no arguments, so the result depends only on which function is
     * called.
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

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    /**
     * The login switch is forwarded unchanged, just like the other screen switches. Nothing here
     * resets or clears navigation state.
     */
    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * The news id defaults to -1 when omitted. A call with 7 forwards 7, and a call with no
     * argument forwards -1. How -1 is treated is decided by the destination, not here.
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
     * The timesheet action is one of the two notification actions with a nullable String
     * parameter. Its default is null, so the status arrives as null when the caller omits it.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    /**
     * A missing expense id is forwarded as -1, the same as every other Long id parameter in this
     * class.
     */
    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL passes through as given, null included. This is the other String-based
     * notification action next to the timesheet one.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
