/*
 * Builds the NavDirections objects that the job application form screen hands to the navigation
 * controller. Only the send-application action is defined here: it pairs a generated action id
 * with a Bundle holding the job id. Every other factory forwards to MainNavGraphJobsDirections, so
 * that class decides their action ids and argument bundles. Nothing is stored between calls, and
 * each call returns a new directions object.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphJobsDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means no instances are made; callers use only the companion functions.
 */
class ApplicationFormFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same jobId are equal and hash alike, which matters if
   * directions are compared or kept in sets.
   */
  private data class ActionSendJobApplication(
    val jobId: Long = -1L
  ) : NavDirections {
    /**
     * The id comes from the generated R class, and the navigation controller looks it up in the
     * graph to find the target destination.
     */
    override val actionId: Int = R.id.action_sendJobApplication

    /**
     * This getter builds a new Bundle on every read, so changing one returned Bundle does not
     * change what a later read returns.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "jobId" has to match the argument name the destination reads; for example jobId
        // 42 gives a Bundle mapping "jobId" to 42L.
        result.putLong("jobId", this.jobId)
        return result
      }
  }

  companion object {
    /**
     * If the caller leaves out jobId it is -1L, and that value goes into the Bundle unchanged.
     */
    public fun actionSendJobApplication(jobId: Long = -1L): NavDirections =
        ActionSendJobApplication(
        jobId = jobId
    )

    /**
     * This and the switch-to factories below take no arguments and only forward to the shared
     * graph directions, so this screen offers the same top-level switches as the rest of that
     * graph.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphJobsDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphJobsDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphJobsDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToWorkReport()

    public fun actionSwitchToGallery(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections =
        MainNavGraphJobsDirections.actionSwitchToLogin()

    /**
     * The notification factories pass their id straight through, and -1L is used when none is
     * given.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenNewsFromNotification(
        newsId = newsId
    )

    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenJobFromNotification(
        jobId = jobId
    )

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenAbsenceFromNotification(
        absenceId = absenceId
    )

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenTaskFromNotification(
        taskId = taskId
    )

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenSurveyFromNotification(
        surveyId = surveyId
    )

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenEnrollmentFromNotification(
        enrollmentId = enrollmentId
    )

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenWorkReportFromNotification(
        workReportId = workReportId
    )

    /**
     * The nullable String arguments, here and for the chat channel, default to null and are
     * forwarded exactly as given.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphJobsDirections.actionOpenTimesheetFromNotification(
        timesheetStatus = timesheetStatus
    )

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        MainNavGraphJobsDirections.actionOpenExpenseFromNotification(
        expenseId = expenseId
    )

    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphJobsDirections.actionOpenChatFromNotification(
        chatChannelUrl = chatChannelUrl
    )
  }
}
