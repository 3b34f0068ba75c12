/*
 * Builds the navigation targets reachable from the damage report form screen as NavDirections
 * values for a NavController. actionSendDamageReport is the only action defined locally, and it
 * carries nothing but its id. All other functions pass straight through to
 * MainNavGraphDamageReportDirections, so those actions keep the same destinations and arguments as
 * from any other screen that uses that graph-level object. Callers pick a function, get the
 * NavDirections and call navigate with it.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.form

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphDamageReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * No instance can be created because of the private constructor; callers use only the companion
 * functions.
 */
class FormFragmentDirections private constructor() {
  companion object {
    /**
     * Has no arguments, so whatever the form collected is not carried by this action itself.
     */
    fun actionSendDamageReport(): NavDirections =
      ActionOnlyNavDirections(R.id.action_sendDamageReport)

    /**
     * The argument-less switch actions below each return the graph-level value unchanged.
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
     * This is listed for the form screen too; its target comes from the graph-level action, not
     * from this class.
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
     * Omitting the id forwards the default -1L. For example, actionOpenJobFromNotification() and
     * actionOpenJobFromNotification(-1L) yield the same call on the graph-level object.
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
     * The timesheet status is a nullable string rather than an id, and null is the default passed
     * along.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL defaults to null and is forwarded unchanged.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
      MainNavGraphDamageReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
