/*
 * Builds the navigation actions used to leave the survey list screen. The one action of its own,
 * opening a survey, carries the survey id in a Bundle. Every other factory passes the call through
 * to MainNavGraphSurveysDirections, so those actions resolve exactly as they do for that graph.
 * Callers obtain a NavDirections from the companion object and hand it to a NavController.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.list

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphSurveysDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means callers can only reach these actions through the companion object.
 */
class SurveyListFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same surveyId compare equal. It stays private, so
   * callers see only the NavDirections interface.
   */
  private data class ActionOpenSurvey(
    val surveyId: Long = -1L,
  ) : NavDirections {
    /**
     * The NavController looks up this action id in the current destination's graph, and navigation
     * fails if the id is not defined there.
     */
    override val actionId: Int = R.id.action_open_survey

    /**
     * A getter is used, so each read builds a new Bundle from the current surveyId.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read its argument under this exact key, "surveyId". Renaming the
        // key on one side alone leaves the destination with no value.
        result.putLong("surveyId", this.surveyId)
        return result
      }
  }

  companion object {
    /**
     * For example, actionOpenSurvey(42) yields a direction whose arguments bundle holds surveyId =
     * 42.
     */
    public fun actionOpenSurvey(surveyId: Long = -1L): NavDirections = ActionOpenSurvey(surveyId)

    /**
     * This and the following switch actions take no arguments. Each forwards unchanged to the
     * enclosing graph's directions.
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
     * The notification actions forward their id unchanged, and each id defaults to -1L when
     * omitted.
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
     * This action takes a nullable status string instead of a numeric id, and null is the default.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphSurveysDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphSurveysDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat action is addressed by a channel URL string, which may be null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphSurveysDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
