/*
 * Supplies the support-info screen with navigation directions for a NavController.
 * actionReturnToProfile alone builds its direction directly, as an action with no arguments. Every
 * other function delegates to the same-named function of MainNavGraphProfileDirections and returns
 * what it gets. These delegating functions match those of ProfileFragmentDirections one for one,
 * so both screens reach the same shared actions. With a private constructor and no state, the
 * class is used only through its companion object, in any order.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.support

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphProfileDirections
import ch.garrenia.zeiterfassung.R

class SupportInfoFragmentDirections private constructor() {
  companion object {
    /**
     * Creates a fresh ActionOnlyNavDirections with an empty argument bundle on each call. It is
     * separate from actionSwitchToProfile below, which goes through MainNavGraphProfileDirections
     * instead of using R.id.action_return_to_profile.
     */
    fun actionReturnToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_return_to_profile)

    /**
     * From here through actionSwitchToLogin the functions take no parameters, so nothing is
     * checked or transformed locally. What they return depends entirely on
     * MainNavGraphProfileDirections.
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
     * Each id parameter defaults to -1, which is forwarded as is. For example,
     * actionOpenJobFromNotification() and actionOpenJobFromNotification(-1) make the same call on
     * MainNavGraphProfileDirections.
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
     * The timesheet variant takes a nullable String status instead of an id, and omitting it
     * forwards null.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphProfileDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphProfileDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl likewise defaults to null and reaches MainNavGraphProfileDirections
     * unchanged.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphProfileDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
