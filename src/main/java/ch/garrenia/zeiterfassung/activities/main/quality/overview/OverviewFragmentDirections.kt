/*
 * Supplies the navigation actions reachable from the quality report overview. It is a holder with
 * a private constructor, so only its companion functions are ever used. actionAddReport and
 * actionOpenReport build directions from a single action id and carry no arguments. Every other
 * function forwards unchanged to the matching function of MainNavGraphQualityReportDirections,
 * passing any id or string argument straight through.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphQualityReportDirections
import ch.garrenia.zeiterfassung.R

class OverviewFragmentDirections private constructor() {
    companion object {
        /**
         * Used by the overview's floating action button. The resulting directions hold only
         * R.id.action_add_report, with an empty argument set.
         */
        fun actionAddReport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_add_report)

        /**
         * Used by OverviewFragment.openQualityReportClicked. No report id travels with it, so the
         * destination cannot receive the report through navigation arguments; the report is loaded
         * into the view model instead.
         */
        fun actionOpenReport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_open_report)

        /**
         * Each actionSwitchTo function from here on takes no arguments and returns exactly what
         * its counterpart in MainNavGraphQualityReportDirections returns.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToProfile()

        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphQualityReportDirections.actionSwitchToLogin()

        /**
         * When the caller passes no id, -1 is forwarded. This class does not check the value, so
         * any Long, including -1, reaches the target unchanged.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenJobFromNotification(jobId)

        /**
         * Same pattern as the other notification actions: one Long id defaulting to -1, passed
         * through without checks.
         */
        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the id-based notification actions, this one takes a nullable String that defaults
         * to null and is forwarded as is.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * The channel URL is nullable and defaults to null; this function forwards it without
         * reading or validating it.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphQualityReportDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
