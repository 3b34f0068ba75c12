/*
 * Builds the NavDirections a task detail screen hands to its NavController. Only the task-complete
 * action is defined here: a private data class pairs R.id.action_task_complete with a Bundle that
 * carries the task id. Every other factory in the companion passes straight through to
 * MainNavGraphTasksDirections, so callers reach both this screen's action and the graph-wide
 * switch and notification actions through one entry point. Nothing is shared between calls; each
 * factory returns a new object.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.detail

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTasksDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor keeps instances from being created, so all access goes through the
 * companion functions.
 */
class TaskFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same taskId are equal and share a hash code.
   */
  private data class ActionTaskComplete(
    val taskId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_task_complete

    /**
     * The getter builds a new Bundle on every read, so a receiver that changes one Bundle does not
     * change what later reads return.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The key "taskId" must match the name the receiving destination reads; under any other
        // key the receiver would not see the value. The id is stored as given, with no range
        // check, so actionTaskComplete(42) yields a Bundle with taskId = 42 and the default yields
        // -1.
        result.putLong("taskId", this.taskId)
        return result
      }
  }

  public companion object {
    /**
     * Exposed as NavDirections, so callers cannot reach the private class or copy it with another
     * id.
     */
    public fun actionTaskComplete(taskId: Long = -1L): NavDirections = ActionTaskComplete(taskId)

    /**
     * From here on, each factory adds no arguments of its own and returns whatever
     * MainNavGraphTasksDirections builds for the same action.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphTasksDirections.actionSwitchToLogin()

    /**
     * Notification actions forward their id unchanged, and -1L when the caller omits it.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * This argument is a nullable String rather than a Long id, and null is forwarded as is.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTasksDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is forwarded untouched, including null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTasksDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
