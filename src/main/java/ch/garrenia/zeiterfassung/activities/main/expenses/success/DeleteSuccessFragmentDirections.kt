/*
 * Supplies the navigation actions that can be taken from the expense delete-success screen, each
 * as a NavDirections value carrying an action id and a Bundle of arguments. The completed action
 * keeps its expense id in a private data class that writes it into a Bundle. The create-new action
 * carries only its id. Every other action forwards to MainNavGraphExpensesDirections, so its id
 * and arguments are defined there. Callers use only the companion functions, since the class
 * itself cannot be created.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.success

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphExpensesDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means no instance is ever made; all use goes through the companion
 * object.
 */
class DeleteSuccessFragmentDirections private constructor() {
  /**
   * Being private, this type is reachable only through actionExpensesDeleteCompleted. Because it
   * is a data class, two actions with the same expenseId compare equal.
   */
  private data class ActionExpensesDeleteCompleted(
    val expenseId: Long = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_expenses_delete_completed

    /**
     * A new Bundle is built on every read. The "expenseId" key must match the argument name the
     * destination reads, so for expenseId 42 the destination finds the long 42 under "expenseId".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("expenseId", this.expenseId)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    fun actionExpensesDeleteCreateNew(): NavDirections =
        ActionOnlyNavDirections(R.id.action_expenses_delete_create_new)

    /**
     * The declared return type is NavDirections, which keeps the private class out of the public
     * signature.
     */
    fun actionExpensesDeleteCompleted(expenseId: Long = -1): NavDirections =
        ActionExpensesDeleteCompleted(expenseId)

    /**
     * This and the following switch actions add nothing of their own; each returns whatever the
     * matching MainNavGraphExpensesDirections function builds.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphExpensesDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphExpensesDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphExpensesDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphExpensesDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphExpensesDirections.actionSwitchToLogin()

    /**
     * The notification openers pass their id straight through, with the same -1 default as the
     * completed action.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Here the argument is a nullable String rather than an id, and null is the default; it is
     * forwarded as given.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenExpenseFromNotification(expenseId)

    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
