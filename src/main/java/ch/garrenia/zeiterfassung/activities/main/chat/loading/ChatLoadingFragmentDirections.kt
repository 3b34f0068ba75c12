/*
 * Supplies navigation directions from the chat loading screen. One action belongs to this screen
 * alone; every other action delegates to MainNavGraphChatDirections, so the shared graph's ids and
 * argument handling apply. The class holds no state and cannot be instantiated, and callers hand
 * the returned NavDirections to a NavController.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphChatDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion object as the only way to obtain directions.
 */
public class ChatLoadingFragmentDirections private constructor() {
  public companion object {
    /**
     * This action takes no arguments, so ActionOnlyNavDirections wraps only the action id
     * R.id.action_chat_loading_finished.
     */
    fun actionChatLoadingFinished(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chat_loading_finished)

    /**
     * The switch actions from here down take no arguments and return whatever
     * MainNavGraphChatDirections builds, so any change to their targets belongs in that graph.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphChatDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphChatDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphChatDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphChatDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections = MainNavGraphChatDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections = MainNavGraphChatDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphChatDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections = MainNavGraphChatDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphChatDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphChatDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections = MainNavGraphChatDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections = MainNavGraphChatDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphChatDirections.actionSwitchToLogin()

    /**
     * The notification actions default their id to -1L when none is given and forward it
     * unchanged. For example, actionOpenNewsFromNotification() passes newsId = -1L, and the
     * receiving destination decides how to treat that value.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, the timesheet action takes a nullable status String that
     * defaults to null instead of -1L.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphChatDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphChatDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Forwards the channel URL untouched. Its null default matches ChatLoadingFragmentArgs, where
     * a missing chatChannelUrl also becomes null.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphChatDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
