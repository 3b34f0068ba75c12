/*
 * Supplies the navigation actions that the start screen of the surveys web-view section can
 * trigger. Each function in the companion object forwards its arguments to the function of the
 * same name on MainNavGraphSurveysWvDirections and returns that NavDirections unchanged. A caller
 * then hands the result to a NavController to navigate. Nothing here holds state, so the functions
 * can be called in any order and any number of times, and an action's destination or arguments can
 * only be changed in the graph-level class.
 */
package ch.garrenia.zeiterfassung.activities.main.surveysWV.start

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphSurveysWvDirections

/**
 * The private constructor means no instance can be created; every action is reached through the
 * companion object.
 */
public class StartFragmentDirections private constructor() {
  /**
   * Because the functions live in the companion, callers write
   * StartFragmentDirections.actionSwitchToNews() just as they would call a static method.
   */
  public companion object {
    /**
     * The switch actions take no parameters and add nothing of their own; each one only relays the
     * graph-level directions object.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToAcademyWV()

    /**
     * Like the other switch actions, this returns whatever the graph-level function returns, so
     * two calls are interchangeable.
     */
    public fun actionSwitchToAbsence(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphSurveysWvDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections = MainNavGraphSurveysWvDirections.actionSwitchToLogin()

    /**
     * The notification actions take an id with a default of -1L, and that default is passed on
     * unchanged. For example, actionOpenNewsFromNotification() forwards -1L, exactly as
     * actionOpenNewsFromNotification(-1L) does.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenSurveyFromNotification(surveyId)

    /**
     * Each id is forwarded as given, with no range or sign check here, so zero and negative ids
     * reach the graph-level function unchanged.
     */
    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * This one takes a nullable status string instead of a numeric id. Its default is null, and
     * null is passed through as is.
     */
    public
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat action takes a nullable channel URL that defaults to null. The string is forwarded
     * without any parsing or validation in this class.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphSurveysWvDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
