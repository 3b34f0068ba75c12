/*
 * Builds navigation actions for the question screen of the enrollment questionnaire, each one
 * handed back as a NavDirections value that a NavController can navigate with. Every function in
 * the companion object forwards to the function of the same name on
 * MainEnrollmentQuestionsNavGraphDirections, passing its argument through unchanged and adding no
 * logic of its own. The class keeps no state, and the calls can be made in any order. Arguments
 * that are left out take fixed defaults: -1 for indices, -1L for ids, and null for strings.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.question

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections

/**
 * The private constructor means the class cannot be instantiated, so callers reach these functions
 * only through the companion object, as in QuestionFragmentDirections.actionGotoError(id).
 */
class QuestionFragmentDirections private constructor() {
  companion object {
    /**
     * If enrollmentId is omitted, -1L is passed on as is, so calling actionGotoError() is the same
     * as calling actionGotoError(-1L). The value is not checked here, and any meaning it has
     * depends on the target screen.
     */
    fun actionGotoError(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoError(enrollmentId)

    fun actionGotoIntroduction(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * The Pop and non-Pop variants take the same Int index and have the same -1 default. They
     * differ only in which action of the graph-level directions they call, so any change in
     * behaviour between the two lives there and not in this file.
     */
    fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    /**
     * Ordinary calls pass the question index straight through, so actionGotoQuestion(3) returns
     * whatever MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(3) returns. No bounds
     * check is made against the number of questions.
     */
    fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(index)

    fun actionGotoCompletedPop(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompletedPop()

    fun actionGotoCompleted(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * Follows the same default rule as actionGotoError: with no argument the enrollment id
     * forwarded is -1L.
     */
    fun actionSendEnrollment(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSendEnrollment(enrollmentId)

    /**
     * The actionSwitchTo group through actionSwitchToLogin takes no arguments. Each function
     * returns the matching argument-free action, so any argument that action carries is whatever
     * the graph-level directions supply.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToLogin()

    /**
     * The actionOpen…FromNotification functions each take a single id whose default is -1L. They
     * forward it without validation, so a notification with no id ends up navigating with -1L.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * This is the first of the two notification actions that carry a nullable String instead of a
     * Long id. When the argument is omitted, null is forwarded, and the timesheetStatus value is
     * not parsed here.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Like timesheetStatus, chatChannelUrl defaults to null and is passed on unchanged. It is not
     * validated or normalised before it reaches the chat action.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
