/*
 * Supplies NavDirections factories under the profile-named class, and each one forwards directly
 * to the function of the same name on MainNavGraphDirections and returns that result unchanged.
 * The class keeps no state and needs no call order: a caller picks a factory, gets a NavDirections
 * and can pass it to NavController.navigate. The 25 actionSwitchTo factories take no arguments,
 * while the 10 actionOpen…FromNotification factories each pass one id or string through. Because
 * every body is a plain forward, any change to a destination or to argument handling belongs in
 * MainNavGraphDirections, not here.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The constructor is private and nothing in the class calls it, so no instance is ever created.
 * Callers reach every factory as MainNavGraphProfileDirections.actionX() through the companion
 * object.
 */
public class MainNavGraphProfileDirections private constructor() {
  /**
   * Each factory is an expression body, so the NavDirections returned is whatever
   * MainNavGraphDirections builds, with nothing added at this level.
   */
  public companion object {
    /**
     * This factory and the argument-free ones below only rename the call site. Swapping the target
     * here without changing MainNavGraphDirections would make this class disagree with the other
     * direction classes that share these names.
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

    /**
     * This factory forwards like the rest. Any clearing of the back stack or other login handling
     * is decided by the action MainNavGraphDirections returns, not here.
     */
    public fun actionSwitchToLogin(): NavDirections = MainNavGraphDirections.actionSwitchToLogin()

    /**
     * When newsId is omitted, Kotlin supplies -1 and forwards it as is. For example,
     * actionOpenNewsFromNotification() calls
     * MainNavGraphDirections.actionOpenNewsFromNotification(-1). What -1 leads to is decided
     * there, so a caller with a real id must pass it explicitly. The same pattern holds for the
     * other Long-id factories below.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the Long-id factories, this one takes a nullable String that defaults to null. Either
     * null or any status text reaches MainNavGraphDirections untouched, because no check happens
     * at this level.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null):
        NavDirections = MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel URL is forwarded with null as its default when omitted. Its format is not
     * checked here, so any string the caller passes goes straight to MainNavGraphDirections.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
