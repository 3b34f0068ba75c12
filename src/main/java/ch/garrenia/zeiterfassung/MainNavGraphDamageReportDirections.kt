/*
 * Supplies navigation actions for use from the damage-report screen by forwarding each call to the
 * same-named function on MainNavGraphDirections and returning its NavDirections unchanged. No
 * state is kept and no call depends on another, so the functions can be called in any order and
 * any number of times. The only values that pass through are the optional arguments of the
 * notification-opening functions, which reach MainNavGraphDirections exactly as given or as their
 * defaults.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor means the class cannot be instantiated, so its functions are reached
 * only through the companion, as MainNavGraphDamageReportDirections.actionSwitchToNews() and the
 * like.
 */
class MainNavGraphDamageReportDirections private constructor() {
  /**
   * Companion functions behave like static factories, so a caller needs no instance and no setup
   * before passing the result to a NavController.
   */
  companion object {
    /**
     * The switch functions take no arguments, so the NavDirections they return depend only on what
     * MainNavGraphDirections builds for that action.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections = MainNavGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections = MainNavGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections = MainNavGraphDirections.actionSwitchToAbsence()

    /**
     * The action for this screen's own destination is offered here as well, with the same
     * delegation as every other entry.
     */
    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections = MainNavGraphDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections = MainNavGraphDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections = MainNavGraphDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections = MainNavGraphDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections = MainNavGraphDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * When the caller omits newsId, -1L is passed on unchanged; how that value is treated is
     * decided in MainNavGraphDirections. The same default applies to the job, absence, task,
     * survey, enrollment, work-report and expense variants below.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The status is a nullable String that defaults to null. A call such as
     * actionOpenTimesheetFromNotification() forwards null rather than an empty string.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is passed through as given, with no check for null, blank or malformed input
     * before delegation.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
