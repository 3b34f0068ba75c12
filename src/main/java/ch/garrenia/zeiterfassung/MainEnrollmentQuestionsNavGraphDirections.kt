/*
 * Builds the navigation requests for the enrollment questions graph, each one an action resource
 * id paired with a Bundle of arguments. Callers use only the companion functions, since the outer
 * constructor is private and every concrete direction type is private, so callers see just
 * NavDirections. An action with one numeric argument is wrapped in a private data class whose
 * arguments getter writes that value under a fixed key. Argument-free actions use
 * ActionOnlyNavDirections, and every switch-to and open-from-notification action is handed
 * unchanged to MainNavGraphEnrollmentsDirections. No state is kept, so calls may come in any
 * order.
 */
package ch.garrenia.zeiterfassung

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only entry point; instances of this
 * class are never needed.
 */
class MainEnrollmentQuestionsNavGraphDirections private constructor() {
  /**
   * Carries one enrollment id. As a data class, two instances with the same id compare equal and
   * share a hash code, so repeated requests built from the same id are interchangeable.
   */
  private data class ActionGotoError(
    val enrollmentId: Long = -1L
  ) : NavDirections {
    override val actionId: Int = R.id.action_goto_error

    /**
     * The getter builds a fresh Bundle on every read, so edits a caller makes to one returned
     * Bundle never show up in a later read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle lookups match the key string and value type exactly, so a reader that asks for
        // another key or for an Int gets a default instead of this id.
        result.putLong("enrollmentId", this.enrollmentId)
        return result
      }
  }

  /**
   * Holds a question index. The default of -1 is written into the Bundle like any other value;
   * nothing here checks the range.
   */
  private data class ActionGotoQuestion(
    val index: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_goto_question

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
      }
  }

  /**
   * Uses the same argument and the same "index" key as ActionGotoQuestion and differs only in its
   * action id, so any difference between the two navigations comes from how that id is handled,
   * not from the arguments.
   */
  private data class ActionGotoQuestionPop(
    val index: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_goto_question_pop

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
      }
  }

  /**
   * Same shape as ActionGotoError, with another action id, so the Bundle holds only the
   * enrollmentId long.
   */
  private data class ActionSendEnrollment(
    val enrollmentId: Long = -1L
  ) : NavDirections {
    override val actionId: Int = R.id.action_send_enrollment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("enrollmentId", this.enrollmentId)
        return result
      }
  }

  /**
   * Each function returns a new direction object and has no side effects.
   */
  companion object {
    /**
     * If the caller omits the id, -1L is used: actionGotoError() yields an argument Bundle with
     * enrollmentId = -1.
     */
    fun actionGotoError(enrollmentId: Long = -1L): NavDirections =
        ActionGotoError(enrollmentId)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
     */
    fun actionGotoIntroduction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_introduction)

    /**
     * actionGotoQuestionPop(3) and actionGotoQuestion(3) yield identical Bundles holding index =
     * 3; only their actionId values differ.
     */
    fun actionGotoQuestionPop(index: Int = -1): NavDirections = ActionGotoQuestionPop(index)

    fun actionGotoQuestion(index: Int = -1): NavDirections = ActionGotoQuestion(index)

    fun actionGotoCompletedPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_completed_pop)

    fun actionGotoCompleted(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_completed)

    fun actionSendEnrollment(enrollmentId: Long = -1L): NavDirections =
        ActionSendEnrollment(enrollmentId)

    /**
     * This function and every one after it forward to MainNavGraphEnrollmentsDirections with the
     * same arguments, so their action ids and Bundle contents come from that class.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphEnrollmentsDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToLogin()

    /**
     * The id keeps the -1L default when omitted and is passed along unchanged.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the Long ids, this string argument defaults to null, and null is forwarded as is.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL string also defaults to null and is forwarded without any check.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
