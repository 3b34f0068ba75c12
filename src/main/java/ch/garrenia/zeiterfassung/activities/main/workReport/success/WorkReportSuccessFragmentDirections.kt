/*
 * Builds NavDirections for leaving the work report success screen. Nearly every factory in the
 * companion forwards to MainNavGraphWorkReportDirections, which supplies the shared switch and
 * notification actions. Only actionReturnToOverview is built here, as a private data class that
 * carries a work report id. Callers get a NavDirections whose actionId picks the navigation action
 * and whose arguments Bundle carries any values.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.success

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphWorkReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means callers can only use the companion's factories.
 */
class WorkReportSuccessFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same id compare equal.
   */
  private data class ActionReturnToOverview(
    val workReportId: Long = (-1L)
  ) : NavDirections {
    /**
     * Resource id of the navigation action this direction triggers.
     */
    override val actionId: Int = R.id.action_return_to_overview

    /**
     * A new Bundle is built on each read. The key must match the argument name the destination
     * expects; e.g. a workReportId of 42 becomes a Long 42 under "workReportId".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored with putLong, so the receiver reads it back as a Long.
        result.putLong("workReportId", this.workReportId)
        return result
      }
  }

  companion object {
    /**
     * Each switch factory takes no arguments and returns the shared graph's direction unchanged.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphWorkReportDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToLogin()

    /**
     * Notification factories default their id to -1L when none is given and pass it on to the
     * shared graph.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    /**
     * The work report id given here travels through the shared graph, not through
     * ActionReturnToOverview.
     */
    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The timesheet status is a nullable String that defaults to null, rather than a Long id.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is likewise a nullable String that defaults to null.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenChatFromNotification(chatChannelUrl)

    /**
     * Unlike the other factories, this one is built locally; with no argument, the id placed in
     * the Bundle is -1L.
     */
    fun actionReturnToOverview(workReportId: Long = -1L): NavDirections =
        ActionReturnToOverview(workReportId)
  }
}
