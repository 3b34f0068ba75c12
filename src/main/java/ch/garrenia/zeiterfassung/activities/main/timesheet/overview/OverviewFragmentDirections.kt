/*
 * Builds the navigation actions reachable from the timesheet overview screen. Two of them,
 * submitting a timesheet and opening one day, are local: each factory wraps its arguments in a
 * private data class that reports a fixed action id and packs the arguments into a fresh Bundle
 * when asked. All the other factories forward unchanged to MainNavGraphTimesheetDirections, so
 * those actions and their arguments are defined there. Callers pass the returned NavDirections to
 * a navigation controller, and nothing here holds state between calls.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphTimesheetDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion object as the only way in, so instances of this
 * class are never created.
 */
class OverviewFragmentDirections private constructor() {
    companion object {
        /**
         * With no arguments this yields timesheetDate null and isTimesheetInPast true, so a caller
         * that means a current or future timesheet must pass false explicitly.
         */
        fun actionSubmitTimesheet(timesheetDate: String? = null, isTimesheetInPast: Boolean = true):
                NavDirections = ActionSubmitTimesheet(timesheetDate, isTimesheetInPast)

        /**
         * A null date is forwarded as is, and this code does not check or parse the string.
         */
        fun actionOpenTimesheetDay(date: String? = null): NavDirections =
                ActionOpenTimesheetDay(date)

        /**
         * This and the following switch factories take no arguments and only delegate, so their
         * action ids live in the shared graph directions.
         */
        fun actionSwitchToQualityReport(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphTimesheetDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToProfile()

        fun actionSwitchToLogin(): NavDirections =
                MainNavGraphTimesheetDirections.actionSwitchToLogin()

        /**
         * The notification factories with a Long id default it to -1 and pass the value on
         * unchanged, with no range check here.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike most notification factories, this one takes a nullable String, the same type as
         * the timesheetStatus argument of OverviewFragmentArgs.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenExpenseFromNotification(expenseId)

        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
                MainNavGraphTimesheetDirections.actionOpenChatFromNotification(chatChannelUrl)
    }

    /**
     * Being a data class, two instances with equal arguments compare equal. Because it is private,
     * callers only see it as NavDirections.
     */
    private data class ActionSubmitTimesheet(
        val timesheetDate: String? = null,
        val isTimesheetInPast: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_submit_timesheet

        /**
         * This is a getter rather than a stored value, so every read builds a new Bundle from the
         * fields, and changes to one Bundle do not reach the next.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // A null date is still written, so the receiver finds the key with a null value
                // rather than no key.
                __result.putString("timesheetDate", this.timesheetDate)
                // This is written unconditionally, so the receiver always gets an explicit
                // boolean, which is true when the caller relied on the default.
                __result.putBoolean("isTimesheetInPast", this.isTimesheetInPast)
                return __result
            }
    }

    private data class ActionOpenTimesheetDay(
        val date: String? = null
    ) : NavDirections {
        /**
         * The id is fixed per class, so every instance targets the same destination whatever date
         * it carries.
         */
        override val actionId: Int = R.id.action_open_timesheet_day

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("date", this.date)
                return __result
            }
    }
}
