/*
 * Builds the navigation actions that the completed screen of the survey-questions flow can take.
 * Each companion function passes its arguments unchanged to the same-named function of
 * MainSurveyQuestionsNavGraphDirections and returns the NavDirections that it builds, which can
 * then be given to NavController.navigate. The private constructor means no instance can be made,
 * so every call goes through the companion, as in
 * CompletedFragmentDirections.actionGotoQuestion(2). Id and index parameters default to -1 and the
 * two String parameters default to null, so a call with no arguments builds an action that carries
 * that default value.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.completed

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections

public class CompletedFragmentDirections private constructor() {
  public companion object {
    /**
     * The -1 default reaches the error screen as its surveyId, and ErrorFragment treats any
     * negative id as nothing to load, so it only hides the loading screen.
     */
    public fun actionGotoError(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoError(surveyId)

    public fun actionGotoIntroduction(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * Both question actions take an index that defaults to -1 and is forwarded unchecked, so the
     * caller must supply a valid question index; nothing here compares it to the number of
     * questions.
     */
    public fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    public fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(index)

    public fun actionGotoCompletedPop(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompletedPop()

    public fun actionGotoCompleted(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * Same -1 default as actionGotoError; the id is forwarded without checking that it names an
     * existing survey.
     */
    public fun actionSendSurvey(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSendSurvey(surveyId)

    /**
     * The actionSwitchTo functions below take no arguments, and each returns the graph's matching
     * action as is.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToLogin()

    /**
     * Each notification action forwards a single id, which defaults to -1, to the graph's matching
     * action; no lookup or validation of that id happens here.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, the timesheet and chat actions take a nullable String that
     * defaults to null and is passed through as is, so null is a valid value for these two
     * actions.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null):
        NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
