/*
 * Builds the NavDirections the submit screen can navigate with. Only actionTimesheetSubmitted is
 * built here: it returns a private ActionTimesheetSubmitted that pairs a resource action id with a
 * bundle holding an optional status. Every other factory forwards its arguments unchanged to
 * MainNavGraphTimesheetDirections, so those targets and their argument handling are defined there.
 * No state is kept between calls, and the factories can be called in any order.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.submit

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTimesheetDirections
import ch.garrenia.zeiterfassung.R

/**
 * The constructor is private and unused, so the companion object is the only entry point and the
 * class is never instantiated.
 */
class SubmitFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new value. With the default null, the bundle still contains the
     * "timesheetStatus" key, and its value is null.
     */
    fun actionTimesheetSubmitted(timesheetStatus: String? = null): NavDirections =
        ActionTimesheetSubmitted(timesheetStatus)

    /**
     * These switch actions take no arguments and differ only in which shared factory they forward
     * to. Adding a destination here therefore needs a matching function on
     * MainNavGraphTimesheetDirections.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphTimesheetDirections.actionSwitchToLogin()

    /**
     * When the caller gives no id, the default -1L is forwarded as is; for example,
     * actionOpenNewsFromNotification() passes newsId = -1L. The other id-based notification
     * actions below follow the same pattern with their own parameter.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based variants, this action and the chat action take a nullable String that
     * defaults to null.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenExpenseFromNotification(expenseId)

    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimesheetDirections.actionOpenChatFromNotification(chatChannelUrl)
  }

  /**
   * As a data class, two instances built with the same status compare equal and have the same hash
   * code.
   */
  private data class ActionTimesheetSubmitted(
    val timesheetStatus: String? = null
  ) : NavDirections {
    /**
     * This resource id selects the navigation action, and the arguments bundle carries only the
     * status.
     */
    override val actionId: Int = R.id.action_timesheet_submitted

    /**
     * The custom getter builds a new Bundle on every read, so changes a caller makes to one bundle
     * do not reach later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is put even for a null status, so a reader that checks containsKey finds it
        // present with a null value.
        result.putString("timesheetStatus", this.timesheetStatus)
        return result
      }
  }
}
