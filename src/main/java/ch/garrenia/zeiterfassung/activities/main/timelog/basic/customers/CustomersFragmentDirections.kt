/*
 * Supplies the NavDirections the customer screen can follow. It offers two local customer-selected
 * actions, one for the no-project case and one for the with-projects case, plus the same switch
 * and notification actions the check-entry directions expose. The two customer actions are built
 * here as argument-free ActionOnlyNavDirections, and all remaining methods delegate to
 * MainNavGraphTimelogBasicDirections. Nothing here decides which customer action applies; the
 * caller picks one. Nothing is stored, so any method can be called at any time.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.customers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogBasicDirections
import ch.garrenia.zeiterfassung.R

/**
 * This class is not instantiable, so all methods are reached through the companion object.
 */
class CustomersFragmentDirections private constructor() {
  companion object {
    /**
     * Only the action id is carried and no arguments are filled in, so any data the next screen
     * needs must be handed over by other means.
     */
    fun actionCustomerSelectedNoProject(): NavDirections =
        ActionOnlyNavDirections(R.id.action_customerSelected_noProject)

    /**
     * This has the same shape as the no-project action. Both ids must be actions available from
     * the current destination, or navigation fails at runtime.
     */
    fun actionCustomerSelectedWithProjects(): NavDirections =
        ActionOnlyNavDirections(R.id.action_customerSelected_withProjects)

    /**
     * From here on, the switch actions are argument-free pass-throughs, matching one for one those
     * of the check-entry directions.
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

    fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToJobs()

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

    fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToLogin()

    /**
     * Each Long-id opener defaults to -1L. A call without an id, such as
     * actionOpenJobFromNotification(), forwards -1L, and no range check is made here.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The timesheet status is a nullable String that defaults to null and is forwarded untouched.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL works the same way: it is null by default and handed on without
     * validation or parsing.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
