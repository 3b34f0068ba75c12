/*
 * Builds the NavDirections objects the absence success screen can navigate with. Only the move to
 * the absence overview is defined here, with its absenceId packed into a Bundle under the key
 * absenceId. Every other function forwards unchanged to MainNavGraphAbsenceDirections, which
 * defines their action ids and arguments. The class cannot be instantiated, so all calls go
 * through the companion object.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.success

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphAbsenceDirections
import ch.garrenia.zeiterfassung.R

class SuccessFragmentDirections private constructor() {
  /**
   * Private, so callers only ever see it as NavDirections. As a data class, two instances with the
   * same absenceId compare equal.
   */
  private data class ActionAbsenceGotoOverview(
    val absenceId: Long = -1L
  ) : NavDirections {
    override val actionId: Int = R.id.action_absenceGotoOverview

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("absenceId", this.absenceId)
        return result
      }
  }

  companion object {
    fun actionAbsenceGotoOverview(absenceId: Long = -1L): NavDirections =
        ActionAbsenceGotoOverview(absenceId)

    /**
     * From here on, each function only forwards to the matching MainNavGraphAbsenceDirections call
     * and adds no arguments of its own.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphAbsenceDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphAbsenceDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphAbsenceDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphAbsenceDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphAbsenceDirections.actionSwitchToProfile()

    /**
     * The switch actions pass no arguments; the notification actions below forward theirs.
     */
    fun actionSwitchToLogin(): NavDirections = MainNavGraphAbsenceDirections.actionSwitchToLogin()

    /**
     * Each id-based notification action defaults its id to -1 when it is omitted and passes it on
     * unchanged.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenJobFromNotification(jobId)

    /**
     * This absenceId goes to MainNavGraphAbsenceDirections, not to the local
     * ActionAbsenceGotoOverview.
     */
    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Takes a nullable String rather than an id and defaults it to null.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Like the timesheet variant, it takes a nullable String that defaults to null and forwards it
     * as given.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphAbsenceDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
