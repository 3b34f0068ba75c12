/*
 * Lists the navigation actions that can be taken from the expense-create screen. Only
 * actionExpenseCreated belongs to this screen alone, and it returns a plain action that carries no
 * arguments. Every other method forwards to the method of the same name on
 * MainNavGraphExpensesDirections, so those actions behave the same as they do elsewhere in that
 * graph. Parameters are passed through unchanged, defaults included, so this class adds no logic
 * of its own.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphExpensesDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion object as the only way in, so the class itself is
 * never instantiated.
 */
public class CreateFragmentDirections private constructor() {
  public companion object {
    /**
     * Builds an action from the action_expense_created id alone, so the destination receives an
     * empty set of arguments.
     */
    public fun actionExpenseCreated(): NavDirections =
        ActionOnlyNavDirections(R.id.action_expense_created)

    /**
     * The switch-to actions below take no parameters. Each returns whatever the shared graph
     * directions build, so every action is defined in one place.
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

    /**
     * This action is offered here even though the screen already belongs to the expenses area. It
     * goes through the shared graph action like the rest.
     */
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
     * The open-from-notification actions each take one numeric identifier, which defaults to -1
     * when it is omitted. The value is passed on unchanged, with no range check here.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one takes a nullable status string that defaults to null
     * instead of a numeric default.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphExpensesDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel string is also nullable and defaults to null. It is forwarded as given,
     * without validation.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
