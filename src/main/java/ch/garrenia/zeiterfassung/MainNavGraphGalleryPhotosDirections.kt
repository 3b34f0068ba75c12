/*
 * Supplies NavDirections objects for leaving the gallery photos destination by forwarding every
 * call to the companion function of the same name in MainNavGraphGalleryDirections. No navigation
 * happens here; a caller takes the returned NavDirections and hands it to a NavController, for
 * example through navigate. The class holds no state and cannot be instantiated, so the companion
 * functions are the only entry points and can be called in any order. The switch functions take no
 * arguments, while the open-from-notification functions pass one id or string straight through.
 */
package ch.garrenia.zeiterfassung

import androidx.navigation.NavDirections

/**
 * The private constructor stops callers from creating instances, so all use goes through the
 * companion object.
 */
class MainNavGraphGalleryPhotosDirections private constructor() {
  companion object {
    /**
     * Each switch function builds nothing itself and returns exactly what the matching
     * MainNavGraphGalleryDirections function returns, so any change to a target there carries over
     * here.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToQualityReport()

    public fun actionSwitchToNews(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToNews()

    public fun actionSwitchToTimelogBasic(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogBasic()

    public fun actionSwitchToTimelogQR(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogQR()

    public fun actionSwitchToTimelogWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogWV()

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToDocumentExplorer()

    public fun actionSwitchToPhonebook(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToPhonebook()

    public fun actionSwitchToJobs(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToJobs()

    public fun actionSwitchToSurveys(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToSurveys()

    public fun actionSwitchToEnrollments(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToEnrollments()

    public fun actionSwitchToSurveysWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToSurveysWV()

    public fun actionSwitchToAcademyWV(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToAcademyWV()

    public fun actionSwitchToAbsence(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToAbsence()

    public fun actionSwitchToDamageReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToDamageReport()

    public fun actionSwitchToTasks(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToTasks()

    public fun actionSwitchToTimesheet(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimesheet()

    public fun actionSwitchToExpenses(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToExpenses()

    public fun actionSwitchToEmergency(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToEmergency()

    public fun actionSwitchToIdeaBox(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToIdeaBox()

    public fun actionSwitchToChat(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToChat()

    public fun actionSwitchToWorkReport(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToWorkReport()

    /**
     * Like the other switch functions, this one is forwarded rather than filtered, so the photos
     * screen can also request the gallery switch action.
     */
    public fun actionSwitchToGallery(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToGallery()

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToTimelogTargetHours()

    public fun actionSwitchToProfile(): NavDirections =
        MainNavGraphGalleryDirections.actionSwitchToProfile()

    public fun actionSwitchToLogin(): NavDirections = MainNavGraphGalleryDirections.actionSwitchToLogin()

    /**
     * The id defaults to -1 when the caller leaves it out, so actionOpenNewsFromNotification()
     * forwards -1 and actionOpenNewsFromNotification(7) forwards 7. No range check is made here.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenNewsFromNotification(newsId)

    public fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based functions, this one takes a nullable status string that defaults to null
     * and forwards it unchanged, including null.
     */
    public fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
        MainNavGraphGalleryDirections.actionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
        MainNavGraphGalleryDirections.actionOpenExpenseFromNotification(expenseId)

    /**
     * The channel string is passed through as given and is neither parsed nor validated here. Null
     * is used when the caller leaves it out.
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
        MainNavGraphGalleryDirections.actionOpenChatFromNotification(chatChannelUrl)
  }
}
