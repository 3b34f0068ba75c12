/*
 * Builds navigation requests (NavDirections objects) for the gallery's directory list screen. Two
 * private data classes each pair a fixed navigation action id with a Bundle that holds a directory
 * id and an optional title. The companion's factory functions create these objects but return only
 * the NavDirections interface, so callers never see the concrete classes. The remaining factories
 * pass straight through to MainNavGraphGalleryDirections, forwarding any id or string argument
 * unchanged. NavController.navigate(NavDirections) reads actionId and arguments from such an
 * object.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.directoryList

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphGalleryDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor prevents instances, so the class is used only through its companion
 * object.
 */
class DirectoryListFragmentDirections private constructor() {
  /**
   * As a data class, two requests with the same directoryId and directoryTitle are equal and share
   * a hashCode. The default -1 stands in when no id is supplied.
   */
  private data class ActionGalleryOpenDirectory(
    val directoryId: Long = -1,
    val directoryTitle: String? = null
  ) : NavDirections {
    /**
     * This id is fixed for the class and selects which navigation action runs; the arguments do
     * not change it.
     */
    override val actionId: Int = R.id.action_gallery_openDirectory

    /**
     * The getter builds a new Bundle on every read, so changing a returned Bundle does not affect
     * later reads or other callers.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The receiving side has to read the same key strings. For example,
      // actionGalleryOpenDirectory() with no arguments stores directoryId = -1 and directoryTitle
      // = null.
      result.putLong("directoryId", this.directoryId)
      // A null title is still written as a key with a null value rather than left out of the
      // Bundle.
      result.putString("directoryTitle", this.directoryTitle)
      return result
    }
  }

  /**
   * Carries the same two argument keys as ActionGalleryOpenDirectory and differs only in actionId.
   * A change to the argument keys must be made in both classes.
   */
  private data class ActionGalleryOpenPhotos(
    val directoryId: Long = -1,
    val directoryTitle: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_gallery_openPhotos

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("directoryId", this.directoryId)
      result.putString("directoryTitle", this.directoryTitle)
      return result
    }
  }

  companion object {
    /**
     * The NavDirections return type keeps the private class hidden, and the defaults match the
     * data class's defaults.
     */
    fun actionGalleryOpenDirectory(directoryId: Long = -1L, directoryTitle: String? = null):
        NavDirections = ActionGalleryOpenDirectory(
        directoryId, directoryTitle)

    fun actionGalleryOpenPhotos(directoryId: Long = -1L, directoryTitle: String? = null):
        NavDirections = ActionGalleryOpenPhotos(directoryId, directoryTitle)

    /**
     * This factory and the other no-argument switch factories below return the result of the
     * same-named function on MainNavGraphGalleryDirections, adding nothing of their own.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToLogin()

    /**
     * The id, -1 by default, is forwarded as is; this function does not check it.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * The status string may be null and is forwarded unchanged.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphGalleryDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is nullable with a null default and is passed through without any checks.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphGalleryDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
