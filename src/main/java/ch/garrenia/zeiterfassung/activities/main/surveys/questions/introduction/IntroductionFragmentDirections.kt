/*
 * Builds the navigation actions that can be taken from the survey introduction screen. Every
 * function forwards to the action of the same name in MainSurveyQuestionsNavGraphDirections and
 * passes its arguments through unchanged. The NavDirections it returns are therefore the same as
 * the graph-wide ones, and a caller hands them to a NavController. Id and index parameters default
 * to -1L or -1 when omitted, and the two String parameters default to null.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.introduction

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections

/**
 * The private constructor means the class is never instantiated, so the actions are reached only
 * through the companion object, for example IntroductionFragmentDirections.actionGotoQuestion(0).
 */
public class IntroductionFragmentDirections private constructor() {
  public companion object {
    /**
     * When the caller omits surveyId, -1L is sent to the graph action, so the receiving
     * destination sees -1L rather than a missing argument.
     */
    public fun actionGotoError(surveyId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoError(surveyId)

    public fun actionGotoIntroduction(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * The Pop and plain variants carry the same index argument but resolve to separate graph
     * actions, so actionGotoQuestionPop(2) and actionGotoQuestion(2) both deliver index 2 and
     * differ only in the action chosen.
     */
    public fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    public fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(index)

    /**
     * Like the question pair above, the completed pair takes no argument, and the Pop variant
     * selects a different graph action.
     */
    public fun actionGotoCompletedPop(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompletedPop()

    public fun actionGotoCompleted(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()

    public fun actionSendSurvey(surveyId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSendSurvey(surveyId)

    /**
     * The switch actions from here to the end of the run take no arguments, so their destinations
     * receive only what the graph action itself defines.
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
     * Each notification-opening action carries a single id, and -1L stands in when the caller has
     * none to give.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, timesheetStatus is a nullable String whose default is null, and
     * it is forwarded as given.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl is nullable like timesheetStatus, so omitting it sends null to the graph
     * action.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
