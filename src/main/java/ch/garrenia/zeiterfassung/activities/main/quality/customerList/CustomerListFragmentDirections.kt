/*
 * Supplies NavDirections objects for navigating away from the customer list. actionGotoChecklists
 * builds its own action from a resource id, and each other method passes its arguments straight to
 * the matching method on MainNavGraphQualityReportDirections, so all of these actions are defined
 * once at graph level. The results are meant to be passed to NavController.navigate, as
 * CustomerListFragment does for the checklists.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.customerList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphQualityReportDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor keeps callers on the companion's factory methods, since the class holds
 * no state.
 */
class CustomerListFragmentDirections private constructor() {
  companion object {
    /**
     * The only action built here; it carries no arguments, so ActionOnlyNavDirections with the
     * action id is enough.
     */
    public fun actionGotoChecklists(): NavDirections =
        ActionOnlyNavDirections(R.id.action_goto_checklists)

    /**
     * From here on every method delegates with its arguments unchanged, so behaviour lives in
     * MainNavGraphQualityReportDirections.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToAbsence()

    /**
     * Like the other switch actions, this takes no arguments and returns whatever the graph-level
     * method builds.
     */
    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToProfile()

    /**
     * The last argument-free switch action; the ones after it carry a value from a notification.
     */
    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphQualityReportDirections.actionSwitchToLogin()

    /**
     * newsId defaults to -1 when the caller passes none, and that value is forwarded as it is.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenAbsenceFromNotification(absenceId)

    /**
     * Same pattern as the other notification actions: a Long id with a default of -1, passed on
     * unchanged.
     */
    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The only parameter so far that is a nullable String; it defaults to null and is forwarded as
     * null if omitted.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    /**
     * Same Long id pattern with a default of -1 as the other id-based notification actions.
     */
    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Takes a nullable String that defaults to null, like timesheetStatus, instead of a Long id.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphQualityReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
