/*
 * Builds the navigation actions available from the expense type list. One action carries a
 * selected ExpenseType to R.id.action_expense_type_selected. Each other function returns the
 * matching action from MainNavGraphExpensesDirections unchanged. Callers reach all of them through
 * the companion object, since the outer class cannot be constructed. A navigation controller reads
 * actionId from the returned NavDirections to pick the route, and reads arguments to fill the
 * destination's inputs.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.type

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphExpensesDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, and the outer class
 * holds no state.
 */
class ExpenseTypesFragmentDirections private constructor() {
  /**
   * Holds the chosen type as its single argument. As a data class, two instances with the same
   * type compare equal. The class stays private, so callers see only the NavDirections interface.
   */
  private data class ActionExpenseTypeSelected(
    public val type: ExpenseType? = null
  ) : NavDirections {
    /**
     * The action id is resolved from resources and is the same for every instance, whatever type
     * it carries.
     */
    public override val actionId: Int = R.id.action_expense_type_selected

    /**
     * The suppression covers the casts below, which the compiler cannot prove for ExpenseType.
     * Each cast runs only in the branch whose runtime check has confirmed the matching interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, so edits to a returned Bundle do not
        // change this object.
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // parcel. A null type passes through the nullable cast and is stored as null under the key
        // "type".
        if (Parcelable::class.java.isAssignableFrom(ExpenseType::class.java)) {
          result.putParcelable("type", this.type as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpenseType::class.java)) {
          result.putSerializable("type", this.type as Serializable?)
        }
        // If ExpenseType implements neither interface, no branch runs and the returned Bundle has
        // no "type" entry.
        return result
      }
  }

  public companion object {
    /**
     * Omitting the argument gives ActionExpenseTypeSelected(null), whose Bundle then holds null
     * under "type" when one of the branches applies.
     */
    public fun actionExpenseTypeSelected(type: ExpenseType? = null): NavDirections =
        ActionExpenseTypeSelected(type)

    /**
     * Each function from here on forwards to the method of the same name on
     * MainNavGraphExpensesDirections and returns that result directly, adding no arguments of its
     * own.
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
     * The id-taking notification actions default to -1L when the caller passes no id, and forward
     * the value as given.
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
     * Unlike the id variants, this action takes a nullable String that defaults to null and is
     * forwarded as is.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphExpensesDirections.actionOpenExpenseFromNotification(expenseId)

    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphExpensesDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
