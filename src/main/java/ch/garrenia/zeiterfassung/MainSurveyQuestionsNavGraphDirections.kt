/*
 * Builds NavDirections objects, each pairing a navigation action id with a Bundle of arguments,
 * for a NavController working inside the survey-questions graph. Actions that carry a value are
 * modelled by four private data classes whose arguments getter creates a new Bundle on every read.
 * Actions without values use ActionOnlyNavDirections. The remaining factories forward to
 * MainNavGraphSurveysDirections and return its result unchanged. Callers reach everything through
 * the companion object, and no state is kept between calls.
 */
package ch.garrenia.zeiterfassung

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance of this class is ever created; it serves only as a
 * namespace for its companion object.
 */
public class MainSurveyQuestionsNavGraphDirections private constructor() {
  /**
   * As a data class, two instances with equal surveyId are equal and hash alike, so directions
   * compare by value. The constructor default applies only when the class is built directly, since
   * the companion factory always passes its own value.
   */
  private data class ActionGotoError(
    public final val surveyId: Long = -1L,
  ) : NavDirections {
    /**
     * Fixed per class and independent of surveyId, so every ActionGotoError runs the same action
     * resource.
     */
    public override val actionId: Int = R.id.action_goto_error

    /**
     * Computed on each access, so every read returns a fresh Bundle, and changing a returned
     * Bundle never alters later reads or the field. Example: ActionGotoError(42L).arguments gives
     * a Bundle whose getLong("surveyId") is 42.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is stored even when it is -1, so a receiver cannot tell an omitted id from an
        // explicit -1.
        result.putLong("surveyId", this.surveyId)
        return result
      }
  }

  /**
   * ActionGotoQuestion and ActionGotoQuestionPop hold the same single Int and build identical
   * Bundles. They differ only in actionId, so choosing one or the other decides which action
   * resource the NavController runs.
   */
  private data class ActionGotoQuestion(
    public final val index: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_goto_question

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored with putInt, so a receiver must read "index" as an Int. Reading it with getLong
        // would return that call's default instead of this value.
        result.putInt("index", this.index)
        return result
      }
  }

  private data class ActionGotoQuestionPop(
    public final val index: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_goto_question_pop

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
      }
  }

  /**
   * Same shape and same "surveyId" key as ActionGotoError; only the actionId differs.
   */
  private data class ActionSendSurvey(
    public final val surveyId: Long = -1L,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_send_survey

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("surveyId", this.surveyId)
        return result
      }
  }

  public companion object {
    /**
     * Returns the NavDirections interface, so callers never see the private class. Example:
     * actionGotoError(7L) yields actionId R.id.action_goto_error with 7 under "surveyId".
     */
    public fun actionGotoError(surveyId: Long = -1L): NavDirections = ActionGotoError(surveyId)

    /**
     * ActionOnlyNavDirections holds just the action id, and its arguments Bundle is empty.
     */
    public fun actionGotoIntroduction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_introduction)

    public fun actionGotoQuestionPop(index: Int = -1): NavDirections = ActionGotoQuestionPop(index)

    public fun actionGotoQuestion(index: Int = -1): NavDirections = ActionGotoQuestion(index)

    public fun actionGotoCompletedPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_completed_pop)

    public fun actionGotoCompleted(): NavDirections = ActionOnlyNavDirections(R.id.action_goto_completed)

    public fun actionSendSurvey(surveyId: Long = -1L): NavDirections = ActionSendSurvey(surveyId)

    /**
     * From here to the end, every factory passes its arguments to MainNavGraphSurveysDirections
     * and returns what that returns. Changes to these actions' ids or arguments are therefore made
     * there, not here.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphSurveysDirections.actionSwitchToLogin()

    /**
     * The -1L default is passed on explicitly, so the callee's own default for newsId never takes
     * effect from this path. The same holds for every id parameter below.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Null is the default and is passed through unchanged; how null is handled is decided by
     * MainNavGraphSurveysDirections.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphSurveysDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenExpenseFromNotification(expenseId)

    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphSurveysDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
