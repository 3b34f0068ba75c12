/*
 * Builds the NavDirections objects for leaving the photo list screen. Only
 * actionGalleryOpenSinglePhoto builds its own direction object, which pairs a fixed action id with
 * a Bundle holding the selected index. Every other factory forwards to the method of the same name
 * on MainNavGraphGalleryPhotosDirections and passes its optional argument along unchanged.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.list

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphGalleryPhotosDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor stops instances of this class from being created. All factories are
 * reached through the companion object.
 */
class PhotosListFragmentDirections private constructor() {
  /**
   * This class is private, so callers only ever see it as NavDirections. Because it is a data
   * class, two instances with the same selectedIndex are equal.
   */
  private data class ActionGalleryOpenSinglePhoto(
    public val selectedIndex: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gallery_openSinglePhoto

    /**
     * The getter builds a new Bundle on every access, so a caller that changes one returned Bundle
     * does not affect later reads. For example, selectedIndex 3 yields a Bundle whose
     * "selectedIndex" entry is 3.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedIndex", this.selectedIndex)
        return result
      }
  }

  companion object {
    /**
     * The default 0 is written into the Bundle like any other index. Calling this without an
     * argument therefore still sends the key "selectedIndex" with the value 0, not an empty
     * Bundle.
     */
    public fun actionGalleryOpenSinglePhoto(selectedIndex: Int = 0): NavDirections =
            ActionGalleryOpenSinglePhoto(selectedIndex)

    /**
     * This factory and the other switch factories below take no arguments and return whatever the
     * matching MainNavGraphGalleryPhotosDirections method returns.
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
     * Each notification opener that takes an id defaults it to -1 when the caller passes nothing.
     * The value is forwarded without any check.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The timesheet opener takes a nullable status string instead of an id, and it defaults to
     * null.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is nullable and defaults to null. Like the other arguments, it is forwarded
     * unchanged.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphGalleryPhotosDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
