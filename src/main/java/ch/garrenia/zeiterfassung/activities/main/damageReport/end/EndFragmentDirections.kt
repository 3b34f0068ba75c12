/*
 * Builds the navigation targets reachable from the damage report end screen as NavDirections
 * values that are handed to a NavController. Only actionDamageReportReturn is defined here, as an
 * action on its own id with no arguments. Every other function forwards to the function of the
 * same name on MainNavGraphDamageReportDirections, so the destinations and arguments of those
 * actions are set by that graph-level object, and a change there applies here as well. EndFragment
 * gets the return action from here and passes it to navigate.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.end

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphDamageReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * way to use this class.
 */
class EndFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so the destination receives nothing beyond the action id
     * R.id.action_damageReportReturn.
     */
    fun actionDamageReportReturn(): NavDirections =
      ActionOnlyNavDirections(R.id.action_damageReportReturn)

    /**
     * The actionSwitchTo functions below take no parameters and return the graph-level result
     * unchanged, without wrapping it.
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
     * This is offered here even though this screen is part of the damage report flow; where it
     * leads is decided only by the graph-level action.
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
     * The id parameters of the notification actions default to -1L and are forwarded as given. For
     * example, actionOpenNewsFromNotification() passes -1L, and
     * actionOpenNewsFromNotification(42L) passes 42L.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one takes a nullable status string that defaults to null
     * and is forwarded unchanged.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is optional in the same way; null is forwarded when the caller gives none.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
