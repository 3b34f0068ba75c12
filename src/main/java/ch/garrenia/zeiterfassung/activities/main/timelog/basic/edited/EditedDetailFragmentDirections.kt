/*
 * Lists the navigation actions available from the edited-detail screen as NavDirections, which a
 * caller hands to a NavController to move to another top-level area or open an item. Every
 * function forwards to the function of the same name on MainNavGraphTimelogBasicDirections, so the
 * target destinations and arguments are decided there and stay the same across screens of this
 * graph. The actionSwitchTo functions take no arguments, while each actionOpen...FromNotification
 * function forwards exactly one value, an id or a nullable string, unchanged.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.edited

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphTimelogBasicDirections

/**
 * The private constructor allows no instances, so the actions are reached only through the
 * companion object, e.g. EditedDetailFragmentDirections.actionSwitchToNews().
 */
class EditedDetailFragmentDirections private constructor() {
  public companion object {
    /**
     * Each switch action returns whatever the shared graph directions return, so changing a
     * destination there changes it here as well.
     */
    public fun actionSwitchToQualityReport(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToProfile()

    /**
     * The login action is offered alongside the feature screens in the same way, with no extra
     * arguments.
     */
    public fun actionSwitchToLogin(): NavDirections = MainNavGraphTimelogBasicDirections.actionSwitchToLogin()

    /**
     * When no id is passed, -1 is forwarded as is; this function does not check the id, and any
     * handling of -1 happens beyond this call.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenAbsenceFromNotification(absenceId)

    /**
     * Same pattern as the other notification actions: the task id, or -1 by default, goes straight
     * through.
     */
    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one takes a nullable status string and forwards null when
     * none is given.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is passed along unchanged and may be null, in which case null reaches
     * the shared directions.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphTimelogBasicDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
