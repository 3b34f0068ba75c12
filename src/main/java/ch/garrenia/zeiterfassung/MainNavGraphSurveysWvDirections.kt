/*
 * Gives callers a class-scoped entry point to the graph-wide navigation actions by forwarding each
 * call to MainNavGraphDirections and returning its NavDirections unchanged. Nothing is computed or
 * stored here, no state is shared, and no call order is required, so each function can be called
 * on its own. MainNavGraphTasksDirections and MainNavGraphTimelogBasicDirections carry the same
 * set of forwarding functions, so callers reach identical actions through any of these classes.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor keeps the class from being instantiated, so all use goes through the
 * companion object, as in MainNavGraphSurveysWvDirections.actionSwitchToNews().
 */
class MainNavGraphSurveysWvDirections private constructor() {
  companion object {
    /**
     * No function below builds arguments or bundles itself. Each returns exactly the NavDirections
     * that the same-named MainNavGraphDirections function returns, so any change to an action's
     * target or arguments is made there.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections = MainNavGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections = MainNavGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections = MainNavGraphDirections.actionSwitchToEnrollments()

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
     * When the caller omits newsId, the default of -1 is passed through as is, and this class
     * neither checks nor maps it. For example, actionOpenNewsFromNotification() forwards -1 and
     * actionOpenNewsFromNotification(42) forwards 42.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the Long-id actions, this one takes a nullable String that defaults to null. Whatever
     * value arrives is forwarded without validation.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl is likewise forwarded untouched, so no parsing or URL check happens at this
     * level and a malformed value reaches MainNavGraphDirections unchanged.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
