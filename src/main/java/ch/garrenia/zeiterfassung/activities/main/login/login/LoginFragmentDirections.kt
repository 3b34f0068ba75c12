/*
 * Provides the navigation actions offered from the login screen, each returning the NavDirections
 * built by the function of the same name in MainNavGraphLoginDirections. Nothing is built here;
 * every function only forwards. The switch actions take no arguments. The notification actions
 * forward a single id or string, with the default filled in before forwarding.
 */
package ch.garrenia.zeiterfassung.activities.main.login.login

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphLoginDirections

/**
 * The private constructor leaves the companion object as the only entry point, so calls read
 * LoginFragmentDirections.actionSwitchToJobs() and no instance is ever created.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    /**
     * Each switch action carries no arguments, so the result depends only on the action defined in
     * the shared graph class. A new destination needs a matching forwarder here with the same
     * name.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphLoginDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphLoginDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphLoginDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphLoginDirections.actionSwitchToProfile()

    /**
     * Offered here like any other switch, even though the caller is the login screen itself; where
     * it leads is whatever the shared graph defines for this action.
     */
    fun actionSwitchToLogin(): NavDirections = MainNavGraphLoginDirections.actionSwitchToLogin()

    /**
     * When a caller omits the id, the default of -1L is filled in here. The caller still gets
     * directions, and the destination receives -1L instead of a missing argument.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one forwards a nullable status string. It defaults to null
     * and is passed on unchanged.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphLoginDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphLoginDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat action likewise forwards a nullable channel URL string, which defaults to null when
     * no channel is given.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphLoginDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
