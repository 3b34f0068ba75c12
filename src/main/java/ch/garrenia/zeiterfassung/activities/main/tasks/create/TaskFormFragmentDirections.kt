/*
 * Builds NavDirections for leaving the task form: a submit action that carries a task id, plus
 * pass-throughs to the actions in MainNavGraphTasksDirections. Callers never create the class
 * itself; they call the companion factories and hand the result to whatever reads actionId and
 * arguments. Only actionTaskSubmit builds its own direction object. Every other factory returns
 * what MainNavGraphTasksDirections produces, so that class decides their ids and arguments.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTasksDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class TaskFormFragmentDirections private constructor() {
  /**
   * As a data class, two submit directions with the same taskId are equal and share a hash code.
   */
  private data class ActionTaskSubmit(
    public val taskId: Long = -1L,
  ) : NavDirections {
    /**
     * Fixed to the submit action id whatever taskId holds.
     */
    public override val actionId: Int = R.id.action_task_submit

    /**
     * A new Bundle is built on each read, so changing a returned Bundle never affects later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination finds the id under the key "taskId"; for example, actionTaskSubmit()
        // with no argument stores -1 there.
        result.putLong("taskId", this.taskId)
        return result
      }
  }

  public companion object {
    /**
     * Leaving out taskId gives -1L, so a receiver cannot tell an omitted id from an explicit -1.
     */
    public fun actionTaskSubmit(taskId: Long = -1L): NavDirections = ActionTaskSubmit(taskId)

    /**
     * From here on, each factory delegates unchanged to MainNavGraphTasksDirections, so this form
     * reuses the shared section-switching actions instead of defining its own.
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
     * Each notification factory defaults a missing id to -1L and forwards it untouched; no id is
     * checked here.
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
     * Takes a nullable status string instead of an id; the default is null, and it is forwarded as
     * is.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null):
        NavDirections =
        MainNavGraphTasksDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphTasksDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Like the timesheet factory, this passes a nullable string, here the chat channel URL, which
     * defaults to null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTasksDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
