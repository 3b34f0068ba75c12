/*
 * Builds NavDirections objects for the damage report start screen, which a NavController then
 * receives through navigate, as StartFragment does with actionCreateDamageReport. Only that create
 * action is built here. Every other function forwards to MainNavGraphDamageReportDirections,
 * either to switch to another section or to open a specific item from a notification. The
 * notification functions take a single argument and pass it on by name. Id arguments default to -1
 * and string arguments to null, and both defaults are forwarded unchanged.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphDamageReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means this class is never instantiated; callers only use the companion
 * functions.
 */
class StartFragmentDirections private constructor() {
  companion object {
    /**
     * The directions carry only the action id and no arguments. Navigating with them throws if the
     * current destination's graph has no action with this id.
     */
    fun actionCreateDamageReport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createDamageReport)

    /**
     * From here to the end, each function only delegates. Adding, renaming or changing arguments
     * of these actions must therefore be done in MainNavGraphDamageReportDirections, or these
     * calls stop compiling.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToAbsence()

    /**
     * Forwarded like the other switch actions, so the damage report section can be re-entered from
     * its own start screen.
     */
    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphDamageReportDirections.actionSwitchToLogin()

    /**
     * Calling with no argument sends newsId = -1 on to the target action as is. The named argument
     * keeps the parameter mapping explicit if the target signature reorders.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1,
    ): NavDirections = MainNavGraphDamageReportDirections.actionOpenNewsFromNotification(newsId = newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1,
    ): NavDirections = MainNavGraphDamageReportDirections.actionOpenJobFromNotification(jobId = jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1,
    ): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenAbsenceFromNotification(absenceId = absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1,
    ): NavDirections = MainNavGraphDamageReportDirections.actionOpenTaskFromNotification(taskId = taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1,
    ): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenSurveyFromNotification(surveyId = surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1,
    ): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenEnrollmentFromNotification(enrollmentId =
            enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1,
    ): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenWorkReportFromNotification(workReportId =
            workReportId)

    /**
     * timesheetStatus is nullable, so calling without it forwards null rather than a status
     * string.
     */
    fun actionOpenTimesheetFromNotification(
            timesheetStatus: String? = null): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenTimesheetFromNotification(timesheetStatus =
            timesheetStatus)

    /**
     * Same pattern as the other id-based notification actions: expenseId defaults to -1 and is
     * passed on unchanged.
     */
    fun actionOpenExpenseFromNotification(expenseId: Long = -1,
    ): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenExpenseFromNotification(expenseId = expenseId)

    /**
     * chatChannelUrl defaults to null and is forwarded unchanged, like timesheetStatus above.
     */
    fun actionOpenChatFromNotification(
            chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDamageReportDirections.actionOpenChatFromNotification(chatChannelUrl =
            chatChannelUrl)
  }
}
