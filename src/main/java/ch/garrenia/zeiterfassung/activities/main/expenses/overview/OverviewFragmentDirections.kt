/*
 * Lists every navigation action that can start from the expense overview, each as a NavDirections
 * value holding an action id and its argument Bundle. Only two actions belong to this screen:
 * creating an expense, which takes no arguments, and opening one by id. All the switch and
 * notification actions hand off to MainNavGraphExpensesDirections, so their ids and argument keys
 * are defined there. A caller gets one of these values and passes it to a NavController to move.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphExpensesDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class OverviewFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same id compare equal.
   */
  private data class ActionExpenseOpen(
    val id: Long = -1L
  ) : NavDirections {
    override val actionId: Int = R.id.action_expense_open

    /**
     * A getter, so each read builds a new Bundle from the current id.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id is stored under "id", so the receiving destination must read that same key.
        result.putLong("id", this.id)
        return result
      }
  }

  companion object {
    /**
     * Needs no arguments, so the library's ActionOnlyNavDirections is enough and its argument
     * Bundle stays empty.
     */
    public fun actionExpenseCreate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_expense_create)

    /**
     * The default of -1 matches the default that OverviewFragmentArgs uses for a missing
     * expenseId.
     */
    public fun actionExpenseOpen(id: Long = -1L): NavDirections = ActionExpenseOpen(id)

    /**
     * From here through actionSwitchToLogin, each factory passes no arguments and returns whatever
     * MainNavGraphExpensesDirections builds for that menu entry.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphExpensesDirections.actionSwitchToLogin()

    /**
     * The notification openers forward their id unchanged. Each one defaults to -1 when the caller
     * does not pass an id.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based openers, this one takes a nullable String and defaults to null.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Also takes a nullable String that defaults to null, and forwards it to
     * MainNavGraphExpensesDirections as it is.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
