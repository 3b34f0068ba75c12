/*
 * Provides the profile screen with navigation directions to pass to a NavController. Only
 * actionOpenSupportInfo builds its own direction, an argument-free action for
 * R.id.action_open_support_info. Every other function forwards to the function of the same name on
 * MainNavGraphProfileDirections and returns its result unchanged, so those destinations and their
 * arguments are defined there. The class holds no state and has a private constructor, so callers
 * reach the functions only through the companion object, and calls may be made in any order.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphProfileDirections
import ch.garrenia.zeiterfassung.R

class ProfileFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new ActionOnlyNavDirections that carries only the action id and an empty
     * argument bundle. It does not go through MainNavGraphProfileDirections, so navigating with it
     * fails if the current destination cannot resolve that action id.
     */
    fun actionOpenSupportInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_support_info)

    /**
     * The functions from here through actionSwitchToLogin take no arguments and only forward. A
     * change to one of these switch actions is therefore made in MainNavGraphProfileDirections and
     * then matched by name here.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphProfileDirections.actionSwitchToLogin()

    /**
     * Each FromNotification function takes one optional argument and passes its default on as is.
     * For example, actionOpenNewsFromNotification() calls
     * MainNavGraphProfileDirections.actionOpenNewsFromNotification(-1), the same call as passing
     * -1 explicitly.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * This one takes a nullable String status instead of a Long id, and calling it without an
     * argument forwards null.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphProfileDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat variant also takes a nullable String, which defaults to null and is forwarded
     * unchanged.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphProfileDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
