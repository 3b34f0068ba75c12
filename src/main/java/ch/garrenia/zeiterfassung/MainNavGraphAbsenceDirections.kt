/*
 * Gives the absence screen its navigation actions. Each one forwards straight to the function of
 * the same name on MainNavGraphDirections and returns that NavDirections unchanged. Switch actions
 * take no arguments. Notification actions take one id or string and pass it on by name, with the
 * same default. Nothing is stored, so the calls may be made in any order and any number of times,
 * and each result is a value a NavController's navigate accepts.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor means no instance can exist, so callers reach the actions only through
 * the companion, as in MainNavGraphAbsenceDirections.actionSwitchToNews().
 */
public class MainNavGraphAbsenceDirections private constructor() {
  public companion object {
    /**
     * Switch actions build nothing here, so a change to a target or its arguments belongs in
     * MainNavGraphDirections, where the other delegating classes shown here pick it up as well.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphDirections.actionSwitchToAcademyWV()

    /**
     * The list also forwards a switch to the absence action itself; what navigating there from
     * this screen does is decided by MainNavGraphDirections and the graph, not by this class.
     */
    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections = MainNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * The default -1L is forwarded unchanged, so actionOpenNewsFromNotification() gives the same
     * result as MainNavGraphDirections.actionOpenNewsFromNotification(newsId = -1L); ids are not
     * checked here, so 0 or negative values reach the callee as given.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId = newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId = jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId = absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId = taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId = surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId = enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId = workReportId)

    /**
     * Unlike the id actions, this one takes a nullable String that defaults to null; null and
     * empty strings alike are passed on with no check or conversion.
     */
    public
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections
        =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus = timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId = expenseId)

    /**
     * chatChannelUrl is neither parsed nor validated here; whatever string or null the caller
     * supplies is exactly what MainNavGraphDirections receives.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl = chatChannelUrl)
  }
}
