/*
 * Exposes the gallery photos graph's navigation actions to the swipeable photos screen by passing
 * each call straight to MainNavGraphGalleryPhotosDirections and returning its NavDirections
 * unchanged. No state is kept. Argument-free actions switch to another section, while the
 * FromNotification actions carry one id or string into the destination.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphGalleryPhotosDirections

/**
 * The private constructor prevents instances, so every action is reached through the companion
 * object.
 */
public class PhotosSwipeableFragmentDirections private constructor() {
  /**
   * Destination ids and argument handling live in the graph-level factory, so changing a route
   * here means changing it there.
   */
  public companion object {
    /**
     * Section switches take no arguments and return exactly what the graph-level factory builds.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionSwitchToLogin()

    /**
     * If newsId is omitted, -1L is forwarded; any other value, such as 42L, is passed through
     * unchanged.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenNewsFromNotification(newsId)

    /**
     * jobId follows the same rule: it is -1L when omitted and otherwise forwarded as given.
     */
    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this argument is a nullable String, and omitting it forwards
     * null rather than a number.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl also defaults to null and is forwarded without any check of its format.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphGalleryPhotosDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
