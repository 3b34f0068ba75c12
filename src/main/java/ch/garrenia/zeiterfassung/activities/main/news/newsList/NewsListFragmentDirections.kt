/*
 * Provides the navigation actions available from the news list screen as NavDirections objects
 * that a NavController can navigate with. Only actionOpenNews is built here, as an argument-free
 * action; every other function forwards to MainNavGraphNewsDirections, so the destinations and
 * argument keys of those actions are defined there. Functions taking an id default it to -1L, and
 * those taking a string default it to null.
 */
package ch.garrenia.zeiterfassung.activities.main.news.newsList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphNewsDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means there is never an instance; callers reach the builders through the
 * companion, as in NewsListFragmentDirections.actionOpenNews().
 */
class NewsListFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so this
     * call hands the destination no newsId argument, unlike actionOpenNewsFromNotification further
     * down.
     */
    fun actionOpenNews(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_news)

    /**
     * Each actionSwitchTo function from here down takes no arguments and returns exactly what the
     * shared MainNavGraphNewsDirections builder returns, so changing a target or adding arguments
     * happens in that class, not here.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToQualityReport()

    /**
     * actionSwitchToNews is offered even though this screen belongs to the news section; its
     * effect from here depends entirely on how the graph-level action is declared.
     */
    fun actionSwitchToNews(): NavDirections = MainNavGraphNewsDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphNewsDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphNewsDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphNewsDirections.actionSwitchToLogin()

    /**
     * The notification actions pass their argument through unchanged; a call without an id
     * forwards -1L, the same value NewsListFragmentArgs falls back to when newsId is absent.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Timesheet and chat actions are keyed by a nullable String rather than a Long id, so their
     * default is null instead of -1L, and whether null is accepted is decided by
     * MainNavGraphNewsDirections.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphNewsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphNewsDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * As with the timesheet action, chatChannelUrl is forwarded as given, null included.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphNewsDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
