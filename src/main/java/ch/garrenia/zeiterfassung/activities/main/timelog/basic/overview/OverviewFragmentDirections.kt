/*
 * Supplies the NavDirections that the timelog overview screen can navigate with. Two factories
 * wrap local action ids from R that take no arguments. All remaining factories forward unchanged
 * to MainNavGraphTimelogBasicDirections. The private constructor leaves the companion object as
 * the only way in, and no state is kept here, so calls can come in any order.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTimelogBasicDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means there are no instances; call OverviewFragmentDirections.actionX()
 * directly.
 */
class OverviewFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections takes only the id and yields an empty argument bundle. The
     * destination therefore receives no data through this action, and anything it needs must come
     * from elsewhere.
     */
    fun actionStartCreateTimeEntry(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startCreateTimeEntry)

    /**
     * This follows the same pattern as the previous factory with a different action id. As there,
     * the id must be an action the navigation graph defines for the current destination, or
     * NavController.navigate throws.
     */
    fun actionOpenEditedTimeEntry(): NavDirections =
        ActionOnlyNavDirections(R.id.action_openEditedTimeEntry)

    /**
     * The forwarders below match those in EnterTimeFragmentDirections one for one. Keeping the two
     * lists identical keeps both screens offering the same shared destinations.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainNavGraphTimelogBasicDirections.actionSwitchToLogin()

    /**
     * Omitting the id sends -1 unchanged to the shared directions. This class does no checking, so
     * any Long, negative or not, passes straight through.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The timesheet and chat factories take a nullable String that defaults to null, not a Long
     * id. They pass null through when the argument is omitted.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * This is the final forwarder. A destination added to MainNavGraphTimelogBasicDirections
     * cannot be reached through this class until a matching factory is added here.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
