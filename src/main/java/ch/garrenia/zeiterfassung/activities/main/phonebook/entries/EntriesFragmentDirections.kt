/*
 * Supplies the navigation actions available from the phonebook entries screen as NavDirections
 * values for a NavController to follow. Only actionShowPhonebookEntry is built here, as an
 * argument-free ActionOnlyNavDirections on R.id.action_showPhonebookEntry. Every other function
 * forwards to the function of the same name on MainNavGraphPhonebookDirections and returns its
 * result unchanged. The functions hold no state, so they can be called in any order.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entries

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphPhonebookDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means no instance is ever created, so the companion functions are the
 * only way to get directions.
 */
class EntriesFragmentDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments, so any entry data the destination needs is not passed
     * through it.
     */
    fun actionShowPhonebookEntry(): NavDirections =
        ActionOnlyNavDirections(R.id.action_showPhonebookEntry)

    /**
     * This function and the switch actions below it through actionSwitchToLogin take no parameters
     * and only forward the call. The action id and any defaults therefore come from
     * MainNavGraphPhonebookDirections.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphPhonebookDirections.actionSwitchToProfile()

    /**
     * Like the other switch actions, this sets no extra navigation options here, such as popping
     * the back stack.
     */
    fun actionSwitchToLogin(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToLogin()

    /**
     * Each numeric notification action takes one identifier that defaults to -1L, so calling it
     * with no argument still returns a NavDirections. The value is forwarded unchanged.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the numeric variants, the timesheet status is a nullable String that defaults to
     * null, and null is forwarded as is.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is also nullable with a default of null and is passed through untouched; its
     * format is not checked here.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphPhonebookDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
