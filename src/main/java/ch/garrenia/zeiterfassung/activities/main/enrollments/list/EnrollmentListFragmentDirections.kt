/*
 * Builds the navigation directions used to leave the enrollment list. Only the action that opens a
 * single enrollment is built here: a private data class holds the enrollment id and packs it into
 * a Bundle whenever the navigation component reads its arguments. Every other factory forwards to
 * MainNavGraphEnrollmentsDirections, so this screen reuses the graph-wide switch and notification
 * actions unchanged. The constructor is private, so callers reach these actions only through the
 * companion functions.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.list

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphEnrollmentsDirections
import ch.garrenia.zeiterfassung.R

class EnrollmentListFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same enrollmentId are equal and share a hash code;
   * the id defaults to -1 when none is given.
   */
  private data class ActionOpenEnrollment(
    val enrollmentId: Long = -1
  ) : NavDirections {
    /**
     * The action id must be known from the current destination or its graph, otherwise the
     * navigation controller rejects the navigate call.
     */
    override val actionId: Int = R.id.action_open_enrollment
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "enrollmentId" must match the argument name the target destination reads; for
        // example, id 42 yields a Bundle holding enrollmentId = 42L, and a missing id yields -1.
        result.putLong("enrollmentId", this.enrollmentId)
        return result
      }
  }

  companion object {
    /**
     * The -1 default is passed through as is, so the target must treat -1 as "no enrollment
     * chosen".
     */
    fun actionOpenEnrollment(enrollmentId: Long = -1): NavDirections =
        ActionOpenEnrollment(enrollmentId)

    /**
     * These switch actions carry no arguments; each returns exactly what the shared graph
     * directions return for the same action.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphEnrollmentsDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphEnrollmentsDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphEnrollmentsDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphEnrollmentsDirections.actionSwitchToLogin()

    /**
     * The notification actions forward their id unchanged, with -1 as the default when no id is
     * supplied.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the Long ids, the timesheet status is a nullable String whose default is null rather
     * than a sentinel number.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL follows the same rule: null by default, and forwarded without any
     * check.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphEnrollmentsDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
