/*
 * Supplies the NavDirections used by this form-selection screen by forwarding each call to the
 * action of the same name on MainWorkReportFormGraphDirections. Callers hand the returned object
 * to a NavController. No state is held here, so the calls can be made in any order and as often as
 * needed. The switch actions take no arguments, while each notification action forwards one value,
 * either a Long id or a nullable String, to the graph-level factory unchanged.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form.selection

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainWorkReportFormGraphDirections

/**
 * The private constructor keeps the class from being instantiated, so callers reach the factories
 * only through the companion, as in
 * WorkReportFormSelectionFragmentDirections.actionSwitchToNews().
 */
class WorkReportFormSelectionFragmentDirections private constructor() {
  /**
   * Every function returns whatever the delegate builds. A destination or argument is therefore
   * changed on MainWorkReportFormGraphDirections and takes effect here without edits, as long as
   * the delegate's signatures still match.
   */
  companion object {
    /**
     * The no-argument actions from here through actionSwitchToLogin differ only in which graph
     * action they forward to. A new one must exist on MainWorkReportFormGraphDirections first, or
     * the call written here will not compile.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainWorkReportFormGraphDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections =
        MainWorkReportFormGraphDirections.actionSwitchToLogin()

    /**
     * When the caller omits newsId, -1L is passed on, so actionOpenNewsFromNotification() and
     * actionOpenNewsFromNotification(-1L) forward the same value. The other Long-id notification
     * actions below use the same default.
     */
    fun actionOpenNewsFromNotification(
      newsId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenNewsFromNotification(
        newsId)

    fun actionOpenJobFromNotification(
      jobId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenJobFromNotification(
        jobId)

    fun actionOpenAbsenceFromNotification(
      absenceId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenAbsenceFromNotification(
        absenceId)

    fun actionOpenTaskFromNotification(
      taskId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(
      surveyId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenSurveyFromNotification(surveyId);

    fun actionOpenEnrollmentFromNotification(
      enrollmentId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId);

    fun actionOpenWorkReportFromNotification(
      workReportId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenWorkReportFromNotification(workReportId);

    /**
     * Unlike the id-based actions, this one carries a nullable String whose default is null, and
     * it goes to the delegate as is.
     */
    fun actionOpenTimesheetFromNotification(
      timesheetStatus: String? = null,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus);

    fun actionOpenExpenseFromNotification(
      expenseId: Long = -1L,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenExpenseFromNotification(expenseId);

    /**
     * chatChannelUrl also defaults to null and is passed through without any checking or parsing
     * here.
     */
    fun actionOpenChatFromNotification(
      chatChannelUrl: String? = null,
    ): NavDirections = MainWorkReportFormGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
