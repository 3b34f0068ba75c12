/*
 * Supplies, for the work-report form graph, section-switch and open-from-notification
 * NavDirections factories under the same names and parameters as the forwarding factories in
 * MainSurveyQuestionsNavGraphDirections. Each factory passes its arguments to
 * MainNavGraphWorkReportDirections and returns that result unchanged. This class builds no
 * directions of its own and keeps no state, so the ids and Bundle contents come entirely from the
 * delegate.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor means no instance is ever created; only the companion object is used.
 */
public class MainWorkReportFormGraphDirections private constructor() {
  public companion object {
    /**
     * Pure forwarding: the returned object is whatever MainNavGraphWorkReportDirections produces,
     * so its actionId and arguments are set there.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToChat()

    /**
     * Forwards like every other factory here, even though this graph is itself the work-report
     * form; the resulting action comes from the delegate.
     */
    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToProfile()

    /**
     * Last of the argument-free factories; every factory below takes one value and forwards it.
     */
    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphWorkReportDirections.actionSwitchToLogin()

    /**
     * The -1L default is passed on explicitly, so the delegate's own default never applies from
     * this path. A caller that omits newsId sends -1, the same as passing -1L directly. The same
     * holds for every Long id parameter below.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Null is the default and goes to the delegate unchanged; whether null is accepted or how it
     * is stored is decided there.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * Like timesheetStatus, a null chatChannelUrl is forwarded as is, and no check on the string's
     * form is made in this class.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphWorkReportDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
