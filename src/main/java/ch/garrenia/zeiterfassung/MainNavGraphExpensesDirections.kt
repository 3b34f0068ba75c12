/*
 * Offers navigation actions for code in the expenses part of the main navigation graph, each
 * returned as a NavDirections value for a NavController. The companion object holds the same
 * function names and parameters as MainNavGraphEnrollmentsDirections. Each function delegates to
 * the identically named function on MainNavGraphDirections, so both classes produce the same
 * directions for the same call. The class keeps no state and has no required call order.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * Because the constructor is private, this class is never instantiated; only the companion's
 * functions are used.
 */
class MainNavGraphExpensesDirections private constructor() {
  /**
   * Each function here is a one-line delegation. Any argument, default or return value a caller
   * sees is shaped by MainNavGraphDirections and by the defaults written on these signatures.
   */
  companion object {
    /**
     * The parameterless switch actions pass nothing along, so two calls to the same function give
     * equivalent directions every time.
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
     * The login switch is forwarded like every other switch action. This class adds no extra
     * handling such as clearing the back stack, so any such behaviour has to come from
     * MainNavGraphDirections or the caller.
     */
    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * When a notification supplies no news id, the default -1 is forwarded. For example,
     * actionOpenNewsFromNotification() and actionOpenNewsFromNotification(-1) yield the same call
     * to MainNavGraphDirections.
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
     * The timesheet action takes an optional status String rather than an id, and it defaults to
     * null instead of -1.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    /**
     * The expense id follows the same rule as the other id actions: a missing id becomes -1 before
     * it is forwarded, so the receiving screen must tell -1 apart from a real id.
     */
    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL may be null and is handed on untouched. Any null handling belongs to
     * the destination, not to this forwarder.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
