/*
 * Exposes navigation actions for the news detail screen by forwarding every call to
 * MainNavGraphNewsDirections, so action ids and argument bundles come from that graph-level class.
 * The switch actions take no arguments. The notification actions each take one id, status or URL
 * and pass it through unchanged. Each returns a NavDirections, which pairs an action id with its
 * arguments for a NavController to navigate with.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphNewsDirections

/**
 * The private constructor prevents instances, so callers use the companion functions, as in
 * NewsDetailFragmentDirections.actionSwitchToNews().
 */
class NewsDetailFragmentDirections private constructor() {
  /**
   * Nothing here adds logic, so a change to an action or its arguments belongs in
   * MainNavGraphNewsDirections and shows up here without edits, as long as the function names
   * still match.
   */
  companion object {
    /**
     * Plain switch actions like this one and those below carry no arguments, because the target is
     * fixed by the action alone.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToQualityReport()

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

    fun actionSwitchToSurveys(): NavDirections = MainNavGraphNewsDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections = MainNavGraphNewsDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphNewsDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphNewsDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphNewsDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections = MainNavGraphNewsDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphNewsDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections = MainNavGraphNewsDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphNewsDirections.actionSwitchToLogin()

    /**
     * newsId defaults to -1 when the caller gives none, and the value is forwarded as is with no
     * check here, so the destination receives -1 in that case.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenNewsFromNotification(newsId)

    /**
     * The job, absence, task, survey, enrollment and work report actions follow the same rule: an
     * omitted id becomes -1.
     */
    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id actions, the timesheet status is a nullable string that defaults to null and
     * is forwarded unchanged.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphNewsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    /**
     * The expense id, like the others, defaults to -1.
     */
    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphNewsDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is nullable, defaults to null when omitted, and is passed through
     * without validation.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphNewsDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
