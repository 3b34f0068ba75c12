/*
 * Builds the navigation directions the task details screen can follow, each returned as a
 * NavDirections pair of action id and argument Bundle; nothing here navigates by itself. Only the
 * create-task action packs its own arguments, and the save action carries none. Every other
 * factory forwards to MainNavGraphQualityReportDirections, so those action ids and argument keys
 * are defined there, not here.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphQualityReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor blocks instances, so callers reach every factory through the companion
 * object only.
 */
class TaskDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal title, description and customerId compare
   * equal and share a hash code.
   */
  private data class ActionCreateTaskFromQualityReport(
    val title: String? = null,
    val description: String? = null,
    val customerId: Long = -1
  ) : NavDirections {
    /**
     * The id comes from the generated R class and has to match an action declared in the
     * navigation graph, or navigating with it fails at runtime.
     */
    override val actionId: Int = R.id.action_create_task_from_quality_report

    /**
     * The getter builds a fresh Bundle on every read, so changing a returned bundle never affects
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null title is still written, as a null value under the key, rather than being left
        // out.
        result.putString("title", this.title)
        result.putString("description", this.description)
        // The key is snake_case, unlike the property name, and must match the argument name
        // declared for this action in the graph; -1 is written whenever the caller passes no
        // customerId.
        result.putLong("customer_id", this.customerId)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, so this action hands over an empty
     * argument bundle.
     */
    public fun actionSaveTask(): NavDirections = ActionOnlyNavDirections(R.id.action_save_task)

    /**
     * Example: actionCreateTaskFromQualityReport(title = "A") yields a bundle with title "A",
     * description null and customer_id -1.
     */
    public fun actionCreateTaskFromQualityReport(
      title: String? = null,
      description: String? = null,
      customerId: Long = -1
    ): NavDirections = ActionCreateTaskFromQualityReport(title, description, customerId)

    /**
     * This and the following switch actions only delegate, so renaming or removing one in
     * MainNavGraphQualityReportDirections breaks this file at compile time.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToLogin()

    /**
     * Each open-from-notification factory forwards one identifier and defaults it to -1 when the
     * caller omits it.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based notification actions, this one takes a nullable String status,
     * defaulting to null.
     */
    public fun
        actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel is passed as a nullable String URL, not as a numeric id, and defaults to
     * null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
