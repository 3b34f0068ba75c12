/*
 * Gives the question screen a single place to build its navigation requests, by forwarding each
 * call to the action of the same name on MainSurveyQuestionsNavGraphDirections and returning its
 * NavDirections unchanged. No state is kept and the calls can be made in any order. Parameter
 * names and defaults are the same as the delegate's, so a caller that omits an argument passes the
 * sentinel -1 for numeric ids and indices, or null for the string arguments. Survey-internal moves
 * (error, introduction, question, completed, send) sit beside module switches and notification
 * openers.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.question

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections

/**
 * The private constructor means no instance can be made, so callers go through the companion, for
 * example QuestionFragmentDirections.actionGotoQuestion(2).
 */
class QuestionFragmentDirections private constructor() {
  companion object {
    /**
     * A missing survey id arrives as -1, so the destination has to treat -1 as "no survey" rather
     * than a real id.
     */
    fun actionGotoError(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoError(surveyId)

    fun actionGotoIntroduction(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * This and actionGotoQuestion take the same index argument with the same -1 default and differ
     * only in which delegate action they return. So actionGotoQuestionPop(3) and
     * actionGotoQuestion(3) carry the same index but produce different NavDirections.
     */
    fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(index)

    fun actionGotoCompletedPop(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompletedPop()

    fun actionGotoCompleted(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * The survey id passes through unchanged, so the caller must supply the id of the survey to
     * send. Omitting it sends -1.
     */
    fun actionSendSurvey(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSendSurvey(surveyId)

    /**
     * The module-switch actions from here down to actionSwitchToLogin take no arguments and return
     * the delegate's directions as they are.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionSwitchToLogin()

    /**
     * Each notification opener takes the id of the item to show, defaulting to -1. A caller that
     * reads the id from a notification has to pass it explicitly, or the destination receives -1.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based openers, the timesheet status is a nullable string whose default is null
     * rather than -1.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is nullable and defaults to null, so the destination has to handle a
     * missing channel.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainSurveyQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
