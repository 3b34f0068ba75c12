/*
 * Lists the navigation actions reachable from the academy start screen, each a thin function
 * delegating to the same-named action on the academy web view graph's directions object. Switch
 * actions jump to another module without arguments, while notification actions pass along an id or
 * string argument. Nothing is stored; every call simply returns the delegate's result.
 */
package ch.garrenia.zeiterfassung.activities.main.academyWV.start

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphAcademyWvDirections

/**
 * The private constructor leaves the companion as the only entry point, so no instance of this
 * class is ever created.
 */
class StartFragmentDirections private constructor() {
  companion object {
    /**
     * Every switch action here takes no arguments and returns the NavDirections that the academy
     * graph class builds for the same action name, so renaming an action in the graph must be
     * mirrored here.
     */
    fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToQualityReport()

    fun actionSwitchToNews(): NavDirections = MainNavGraphAcademyWvDirections.actionSwitchToNews()

    fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToTimelogBasic()

    fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToTimelogQR()

    fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToTimelogWV()

    fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToDocumentExplorer()

    fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToPhonebook()

    fun actionSwitchToJobs(): NavDirections = MainNavGraphAcademyWvDirections.actionSwitchToJobs()

    fun actionSwitchToSurveys(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToSurveys()

    fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToEnrollments()

    fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToSurveysWV()

    /**
     * The academy web view destination is listed among the switch targets like every other module,
     * even from this academy screen.
     */
    fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToAcademyWV()

    fun actionSwitchToAbsence(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToAbsence()

    fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToDamageReport()

    fun actionSwitchToTasks(): NavDirections = MainNavGraphAcademyWvDirections.actionSwitchToTasks()

    fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToTimesheet()

    fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToExpenses()

    fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToEmergency()

    fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToIdeaBox()

    fun actionSwitchToChat(): NavDirections = MainNavGraphAcademyWvDirections.actionSwitchToChat()

    fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToWorkReport()

    fun actionSwitchToGallery(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToGallery()

    fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToTimelogTargetHours()

    fun actionSwitchToProfile(): NavDirections =
        MainNavGraphAcademyWvDirections.actionSwitchToProfile()

    /**
     * Login is reached through the same argument-free switch pattern as the feature modules.
     */
    fun actionSwitchToLogin(): NavDirections = MainNavGraphAcademyWvDirections.actionSwitchToLogin()

    /**
     * Notification actions take an id; calling without one sends -1 unchanged, e.g.
     * actionOpenNewsFromNotification() yields directions whose newsId is -1.
     */
    fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenNewsFromNotification(newsId)

    fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenJobFromNotification(jobId)

    fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenAbsenceFromNotification(absenceId)

    fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenTaskFromNotification(taskId)

    fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenSurveyFromNotification(surveyId)

    fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one carries a nullable status string that defaults to null
     * instead of a Long id.
     */
    fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The chat channel URL is nullable too; omitting it forwards null to the generated action.
     */
    fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphAcademyWvDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
