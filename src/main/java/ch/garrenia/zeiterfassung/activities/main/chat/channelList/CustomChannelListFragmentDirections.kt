/*
 * Navigation entry points for the channel list screen. Each one forwards to the action of the same
 * name on MainNavGraphChatDirections, so callers can navigate from here without referring to the
 * chat graph's class. The class holds no state, and its companion object is the only way to reach
 * the functions. Actions opened from notifications take one argument with a default, so a caller
 * may omit it.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.channelList

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphChatDirections

/**
 * The private constructor means the class is never instantiated and serves only as a namespace for
 * the companion functions.
 */
class CustomChannelListFragmentDirections private constructor() {
  companion object {
    /**
     * The return type is inferred from the forwarded call, so it matches whatever
     * MainNavGraphChatDirections declares for this action.
     */
    fun actionSwitchToQualityReport() =
        MainNavGraphChatDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews() = MainNavGraphChatDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic() =
        MainNavGraphChatDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR() = MainNavGraphChatDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV() = MainNavGraphChatDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer() =
        MainNavGraphChatDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook() = MainNavGraphChatDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs() = MainNavGraphChatDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys() = MainNavGraphChatDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments() =
        MainNavGraphChatDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV() = MainNavGraphChatDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV() = MainNavGraphChatDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence() = MainNavGraphChatDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport() =
        MainNavGraphChatDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks() = MainNavGraphChatDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet() = MainNavGraphChatDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses() = MainNavGraphChatDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency() = MainNavGraphChatDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox() = MainNavGraphChatDirections.actionSwitchToIdeaBox()

    /**
     * Declaring NavDirections explicitly hides any more specific type that the forwarded call
     * returns. Callers only get the navigation interface.
     */
    fun actionSwitchToChat(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport() =
        MainNavGraphChatDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours() =
        MainNavGraphChatDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphChatDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphChatDirections.actionSwitchToLogin()

    /**
     * When newsId is omitted, -1 is forwarded unchanged. This function does not check the value,
     * and the same holds for the other id-based notification actions below.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1) =
        MainNavGraphChatDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1) =
        MainNavGraphChatDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1) =
        MainNavGraphChatDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1) =
        MainNavGraphChatDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1) =
        MainNavGraphChatDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1) =
        MainNavGraphChatDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1) =
        MainNavGraphChatDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one takes a nullable status string that defaults to null
     * and is passed on as is.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null) =
        MainNavGraphChatDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1) =
        MainNavGraphChatDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is nullable and defaults to null. It is forwarded as given, so the
     * destination decides what a missing URL means.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null) =
        MainNavGraphChatDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
