/*
 * Provides the navigation actions available from the completed screen of the enrollment questions
 * flow, as NavDirections factories. Every function passes its arguments unchanged to the function
 * of the same name on MainEnrollmentQuestionsNavGraphDirections. That object, not this one,
 * decides the destination, the arguments and any back-stack behaviour. Nothing is stored between
 * calls, so the functions can be called in any order. A caller hands the returned NavDirections to
 * a navigation controller.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.completed

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections

/**
 * The private constructor blocks instances, so only the companion functions can be used, for
 * example CompletedFragmentDirections.actionGotoIntroduction().
 */
class CompletedFragmentDirections private constructor() {
  companion object {
    /**
     * The default of -1L is passed through as is. ErrorFragment in the sibling error package skips
     * loading for any enrollmentId below 0, so a call to actionGotoError() with no argument gives
     * a screen that only hides the loading overlay.
     */
    fun actionGotoError(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoError(enrollmentId)

    fun actionGotoIntroduction(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * The Pop and non-Pop variants take the same argument and differ only in which graph action
     * they forward to. Any difference in how they handle the back stack lives in that action. An
     * index left at its default arrives as -1.
     */
    fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(index)

    fun actionGotoCompletedPop(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompletedPop()

    fun actionGotoCompleted(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * enrollmentId also defaults to -1L here, so a caller that omits it sends -1 to the
     * send-enrollment action.
     */
    fun actionSendEnrollment(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSendEnrollment(enrollmentId)

    /**
     * Each of the argument-less switch functions from here to actionSwitchToLogin maps one to one
     * onto a graph action. Adding a destination means adding the action there and a forwarding
     * function here.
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
     * The notification openers that take a Long id all default it to -1L. Whether the receiving
     * screen checks for that value depends on its own code.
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
     * Unlike the id-based openers, this argument is a nullable String that defaults to null, and
     * null is forwarded without conversion.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
