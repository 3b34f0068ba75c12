/*
 * Lets the introduction screen request any navigation action of the enrollment questions graph
 * under its own name. Every function in the companion forwards its arguments unchanged to the
 * function of the same name on MainEnrollmentQuestionsNavGraphDirections and returns the
 * NavDirections built there. The caller hands that object to a NavController to move. Nothing is
 * stored between calls, so the functions can be called in any order and as often as needed.
 * Omitted arguments fall back to -1L for ids, -1 for question positions and null for strings.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.introduction

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * way to reach these actions.
 */
class IntroductionFragmentDirections private constructor() {
  companion object {
    /**
     * Like every Long id parameter in this class, enrollmentId defaults to -1L, so
     * actionGotoError() with no argument still builds directions whose enrollmentId is -1L.
     */
    public fun actionGotoError(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoError(enrollmentId)

    public fun actionGotoIntroduction(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()

    /**
     * The default of -1 matches the default of QuestionFragmentArgs.index, so a call without an
     * index produces the same argument value the question screen falls back to when none is given.
     */
    public fun actionGotoQuestionPop(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestionPop(index)

    /**
     * The plain and the Pop variant take the same index; they differ only in which graph action
     * they name, and the stack behaviour of each action comes from the graph, not from this class.
     */
    public fun actionGotoQuestion(index: Int = -1): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(index)

    /**
     * Like the question actions, completion comes as a Pop and a plain variant; neither takes
     * arguments.
     */
    public fun actionGotoCompletedPop(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompletedPop()

    public fun actionGotoCompleted(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * Takes the same enrollmentId default as actionGotoError, so sending without an id also passes
     * -1L.
     */
    public fun actionSendEnrollment(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSendEnrollment(enrollmentId)

    /**
     * None of the switch actions takes arguments; each only selects a destination in the graph.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionSwitchToLogin()

    /**
     * The notification actions each carry the id of a single item, and all Long ids default to -1L
     * when the caller has none.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * This and actionOpenChatFromNotification are the only actions whose argument is a nullable
     * String, and both default to null instead of -1L.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl is passed through unchanged, so a null URL reaches the target action as null.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainEnrollmentQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
