/*
 * Exposes the navigation actions of the phonebook navigation graph to the phonebook entry screen.
 * Each function delegates to the function of the same name on MainNavGraphPhonebookDirections and
 * returns its NavDirections unchanged, so callers here do not need to reference the graph-level
 * class. The private constructor leaves the companion object as the only way to use these
 * functions. The switch actions take no arguments, while the notification actions forward a single
 * ID or string with a default value.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entry

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphPhonebookDirections

class EntryFragmentDirections private constructor() {
    companion object {
        /**
         * The switch actions below all share this form: no parameters, and one delegating call
         * whose result is returned as is, with nothing cached in this class.
         */
        fun actionSwitchToQualityReport(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToNews()

        /**
         * The timelog actions are separate destinations, each delegated one-to-one like the
         * others.
         */
        fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToDocumentExplorer()

        /**
         * The switch back to the phonebook is delegated the same way as every other switch action.
         */
        fun actionSwitchToPhonebook(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToProfile()

        /**
         * Login is reached through the same delegation, with no arguments and no extra handling
         * here.
         */
        fun actionSwitchToLogin(): NavDirections = MainNavGraphPhonebookDirections.actionSwitchToLogin()

        /**
         * If no ID is given, the default -1L is forwarded as is; this class attaches no meaning to
         * that value.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenNewsFromNotification(newsId)

        /**
         * The notification actions for job, absence, task, survey, enrollment, work report and
         * expense follow the news pattern: one Long argument defaulting to -1L and passed straight
         * through.
         */
        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the ID-based notification actions, this one takes a nullable status string,
         * defaults it to null and forwards it unchanged.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections = MainNavGraphPhonebookDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections = MainNavGraphPhonebookDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * The chat channel URL is also a nullable string, null by default, passed through without
         * checks or changes.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections = MainNavGraphPhonebookDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
