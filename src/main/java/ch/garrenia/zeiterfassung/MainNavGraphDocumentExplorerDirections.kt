/*
 * Offers the document-explorer screen the same set of navigation actions, and each function
 * returns whatever MainNavGraphDirections produces for the action of the same name. The class
 * holds no fields and caches nothing, so the values returned depend only on the arguments
 * forwarded. The switch actions take no arguments. The notification actions carry one identifier
 * or string, with a default used when the caller leaves it out.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * Because the constructor is private and nothing inside the class calls it, no instance of
 * MainNavGraphDocumentExplorerDirections can exist.
 */
class MainNavGraphDocumentExplorerDirections private constructor() {
  /**
   * Every function in this companion is a one-line delegation. Changing what an action does means
   * changing MainNavGraphDirections, which also changes the results seen through the other
   * screen-specific classes that forward to it.
   */
  companion object {
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogWV()

    /**
     * This returns the action toward the document explorer even when called from that screen.
     * Whether that navigation adds a back-stack entry depends on the action definition behind
     * MainNavGraphDirections, not on this class.
     */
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
     * Omitting newsId yields -1L as the forwarded argument. A call such as
     * actionOpenNewsFromNotification(42L) forwards 42L instead.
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
     * A null status is a legal argument and the default, so callers without a status can call this
     * with no arguments.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The URL string is not parsed or validated here. Any value, including null, goes straight to
     * MainNavGraphDirections.actionOpenChatFromNotification.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
