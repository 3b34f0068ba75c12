/*
 * Supplies the navigation actions available from the QR scan screen as NavDirections objects, for
 * use with a NavController. One action, to the scanned-result destination, is built here from its
 * action id alone. Every other function forwards to MainNavGraphTimelogQrDirections, so these
 * graph-wide switch and notification actions resolve exactly as they do there, and any change to
 * them belongs in that object. Nothing is stored between calls, and the functions can be called in
 * any order.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.scan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogQrDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor keeps the class from being instantiated, so callers reach the factories
 * only through the companion object, as ScanFragmentDirections.actionX().
 */
public class ScanFragmentDirections private constructor() {
  public companion object {
    /**
     * Carries no arguments: ActionOnlyNavDirections pairs the action id with an empty arguments
     * bundle, so the target destination receives nothing from this screen.
     */
    public fun actionTimelogQRQRScanned(): NavDirections =
        ActionOnlyNavDirections(R.id.action_timelogQR_QRScanned)

    /**
     * From here down, each switch function takes no arguments and returns whatever
     * MainNavGraphTimelogQrDirections builds for the action of the same name, without adding or
     * changing anything.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphTimelogQrDirections.actionSwitchToLogin()

    /**
     * Each open-from-notification function forwards its identifier unchanged. When it is called
     * without one, the default of -1 is passed on, for example actionOpenNewsFromNotification()
     * hands -1 to the shared action; how the destination treats that value is decided outside this
     * class.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the numeric identifiers, the timesheet status defaults to null and is forwarded as a
     * nullable string.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL follows the same pattern: it is null by default and passed through
     * without any check.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimelogQrDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
