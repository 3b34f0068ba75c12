/*
 * Builds the NavDirections that lead away from the work report form. Only two actions resolve
 * their ids here: opening the selection, which carries an isEditable flag, and the argument-less
 * action used after a report is sent. Every other function hands its call unchanged to
 * MainWorkReportFormGraphDirections, either to switch to another section or to open an item from a
 * notification. The private constructor leaves the companion functions as the only way in.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainWorkReportFormGraphDirections
import ch.garrenia.zeiterfassung.R

class WorkReportFormFragmentDirections private constructor() {
    /**
     * Equality comes from isEditable alone, since actionId is fixed for every instance.
     */
    private data class ActionWorkReportOpenSelection(
        val isEditable: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_work_report_open_selection

        /**
         * A new Bundle is built on each access, so changing a returned Bundle does not affect
         * later reads. It always contains "isEditable", even when the value is the default true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isEditable", this.isEditable)
                return result
            }
    }

    companion object {
        /**
         * Callers that omit the argument get isEditable = true, for example
         * actionWorkReportOpenSelection().arguments.getBoolean("isEditable") is true.
         */
        fun actionWorkReportOpenSelection(isEditable: Boolean = true): NavDirections =
                ActionWorkReportOpenSelection(isEditable)

        /**
         * ActionOnlyNavDirections carries only the action id, so its arguments are empty.
         */
        fun actionWorkReportSent(): NavDirections =
                ActionOnlyNavDirections(R.id.action_work_report_sent)

        /**
         * From here on, each section switch only delegates. Its action id and arguments come from
         * MainWorkReportFormGraphDirections, not from this class.
         */
        fun actionSwitchToQualityReport(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToNews()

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

        fun actionSwitchToJobs(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToJobs()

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

        fun actionSwitchToTasks(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToChat()

        /**
         * Switching to the work report section is offered from within the form as well, and it
         * delegates like the others.
         */
        fun actionSwitchToWorkReport(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToProfile()

        /**
         * Login is reached through the same delegation as the content sections, with no arguments
         * attached.
         */
        fun actionSwitchToLogin(): NavDirections =
                MainWorkReportFormGraphDirections.actionSwitchToLogin()

        /**
         * The notification openers take an id defaulting to -1L, the same default as the id in
         * WorkReportFormFragmentArgs, and pass it on unchanged.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        /**
         * The work report notification passes workReportId through to the shared graph action,
         * like the other openers.
         */
        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Here the parameter is a nullable String status rather than an id, and it defaults to
         * null instead of -1L.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * The chat opener also takes a nullable String, a channel URL, which defaults to null and
         * is forwarded as given.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
                MainWorkReportFormGraphDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
