/*
 * Provides the navigation actions for the timelog target-hours destination, each returning a
 * NavDirections value to hand to a NavController. Every function is a one-line pass-through to the
 * function of the same name on MainNavGraphDirections, with arguments forwarded in the same order.
 * Nothing is stored between calls, so the functions may be called in any order and any number of
 * times. Section switches take no arguments, while the notification actions carry a single id or
 * string.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion as the only way in, for example
 * MainNavGraphTimelogTargetHoursDirections.actionSwitchToLogin().
 */
public class MainNavGraphTimelogTargetHoursDirections private constructor() {
  public companion object {
    /**
     * The signature must match the delegate exactly. If MainNavGraphDirections gains a parameter
     * for this action, this call stops compiling until the parameter is added here.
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

    public fun actionSwitchToAbsence(): NavDirections = MainNavGraphDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections = MainNavGraphDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * When newsId is omitted, this wrapper supplies -1L itself and passes it explicitly. The
     * delegate's own default, if it has one, is never used through this path.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    /**
     * taskId is forwarded unchecked. Zero, negative and duplicate ids all go through unchanged, so
     * any validation has to happen in the delegate or the destination.
     */
    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * timesheetStatus is the only free-text argument besides the chat URL. It defaults to null and
     * is passed through without trimming or checking.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * An omitted chatChannelUrl becomes an explicit null argument to the delegate, so a call with
     * no arguments and a call with null give the delegate the same input.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)

  }
}
