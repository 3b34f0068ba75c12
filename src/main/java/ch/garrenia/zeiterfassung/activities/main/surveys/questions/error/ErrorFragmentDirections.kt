/*
 * Gives the survey error screen a set of navigation actions, each a NavDirections value for
 * NavController navigation. Every method forwards to the method of the same name on
 * MainSurveyQuestionsNavGraphDirections and passes its single argument unchanged, so the result
 * matches what the graph's own directions class builds. Nothing is stored, call order does not
 * matter, and each call returns whatever the delegate builds.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.error

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections

/**
 * The private constructor blocks instances, so the actions are reached only through the companion
 * object, as in ErrorFragmentDirections.actionGotoError(5).
 */
class ErrorFragmentDirections private constructor() {
    /**
     * Defaults follow the argument types: Long ids and Int indexes default to -1, String values
     * default to null, and the remaining actions take no argument.
     */
    companion object {
        /**
         * With no argument, surveyId reaches the delegate as -1, while actionGotoError(7) hands 7
         * through as is.
         */
        fun actionGotoError(surveyId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoError(surveyId)
        fun actionGotoIntroduction(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()
        /**
         * The Pop and non-Pop question actions share one argument shape and both forward index,
         * defaulting to -1; they differ only in which delegate action they build.
         */
        fun actionGotoQuestionPop(index: Int = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoQuestionPop(index)
        /**
         * IntroductionFragment passes index 0 to the graph's version of this action to reach its
         * first question.
         */
        fun actionGotoQuestion(index: Int = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(index)
        /**
         * Like the question pair, the completed screen has a Pop and a plain variant, each
         * forwarding to its own delegate action with no arguments.
         */
        fun actionGotoCompletedPop(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoCompletedPop()
        fun actionGotoCompleted(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()
        /**
         * Takes the same Long surveyId shape as actionGotoError, so it sends -1 when the id is
         * omitted.
         */
        fun actionSendSurvey(surveyId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSendSurvey(surveyId)
        /**
         * Each switch action from here through actionSwitchToLogin takes no argument and returns
         * the delegate's directions, so a new one needs the matching delegate method first.
         */
        fun actionSwitchToQualityReport(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToQualityReport()
        fun actionSwitchToNews(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToNews()
        fun actionSwitchToTimelogBasic(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogBasic()
        fun actionSwitchToTimelogQR(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogQR()
        fun actionSwitchToTimelogWV(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogWV()
        fun actionSwitchToDocumentExplorer(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()
        fun actionSwitchToPhonebook(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToPhonebook()
        fun actionSwitchToJobs(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToJobs()
        fun actionSwitchToSurveys(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveys()
        fun actionSwitchToEnrollments(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToEnrollments()
        fun actionSwitchToSurveysWV(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToSurveysWV()
        fun actionSwitchToAcademyWV(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToAcademyWV()
        fun actionSwitchToAbsence(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToAbsence()
        fun actionSwitchToDamageReport(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToDamageReport()
        fun actionSwitchToTasks(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTasks()
        fun actionSwitchToTimesheet(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTimesheet()
        fun actionSwitchToExpenses(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToExpenses()
        fun actionSwitchToEmergency(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToEmergency()
        fun actionSwitchToIdeaBox(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToIdeaBox()
        fun actionSwitchToChat(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToChat()
        fun actionSwitchToWorkReport(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToWorkReport()
        fun actionSwitchToGallery(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToGallery()
        fun actionSwitchToTimelogTargetHours(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()
        fun actionSwitchToProfile(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToProfile()
        fun actionSwitchToLogin(): NavDirections = MainSurveyQuestionsNavGraphDirections.actionSwitchToLogin()
        /**
         * Each notification action forwards one identifier, and the Long ids default to -1, so
         * actionOpenNewsFromNotification() sends -1 rather than leaving the argument out.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)
        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)
        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)
        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)
        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)
        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)
        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)
        /**
         * Unlike the id-based actions, the timesheet status is a nullable String that defaults to
         * null, and null is forwarded as is.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)
        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)
        /**
         * The chat channel URL follows the same nullable pattern, so a caller with no channel can
         * omit it and the delegate receives null.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections = MainSurveyQuestionsNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
