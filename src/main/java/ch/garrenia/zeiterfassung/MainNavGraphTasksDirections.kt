/*
 * Exposes the graph-wide navigation actions under MainNavGraphTasksDirections by delegating each
 * call to MainNavGraphDirections and handing back the resulting NavDirections. The class holds no
 * state and imposes no call order. Its functions are pure pass-throughs with the same names,
 * parameters and defaults as the matching ones in MainNavGraphSurveysWvDirections and
 * MainNavGraphTimelogBasicDirections.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The class is not meant to be instantiated: the constructor is private and every member lives in
 * the companion object.
 */
class MainNavGraphTasksDirections private constructor() {
  companion object {
    /**
     * Each function here is a one-line delegate. Renaming or removing an action in
     * MainNavGraphDirections breaks this companion at compile time, because the calls are made by
     * name.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections = MainNavGraphDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections = MainNavGraphDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections = MainNavGraphDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphDirections.actionSwitchToSurveysWV()

    fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections = MainNavGraphDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphDirections.actionSwitchToDamageReport()

    /**
     * No check against the current destination is made here, and the returned NavDirections are
     * whatever MainNavGraphDirections produces.
     */
    fun actionSwitchToTasks(): NavDirections = MainNavGraphDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections = MainNavGraphDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections = MainNavGraphDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections = MainNavGraphDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections = MainNavGraphDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections = MainNavGraphDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections = MainNavGraphDirections.actionSwitchToProfile()

    fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * Every id-taking action in this companion defaults its Long to -1 and forwards the value
     * verbatim. The handling of -1 is left entirely to MainNavGraphDirections.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    /**
     * taskId reaches MainNavGraphDirections exactly as given: passing 7 produces the action for 7,
     * and omitting it forwards -1. Negative or unknown ids are not filtered.
     */
    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * timesheetStatus is a nullable String rather than an id and defaults to null, and the value
     * is passed on without parsing.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * chatChannelUrl follows the same pattern: it is null by default and forwarded untouched.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
