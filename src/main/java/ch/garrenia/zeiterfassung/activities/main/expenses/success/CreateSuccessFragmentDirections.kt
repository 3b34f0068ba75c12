/*
 * Navigation actions available from the create-success screen. Its own action,
 * ActionExpensesCreateCompleted, packs an expenseId into a Bundle. Every other method forwards to
 * MainNavGraphExpensesDirections, so the global switch and notification actions are defined in one
 * place and shared here. Callers reach all actions through the companion, since the class itself
 * cannot be instantiated.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.success

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphExpensesDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor leaves the companion methods as the only entry point.
 */
class CreateSuccessFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same expenseId compare equal. When no id is passed,
     * expenseId defaults to -1.
     */
    private data class ActionExpensesCreateCompleted(val expenseId: Long = -1) : NavDirections {
        /**
         * Resource id of the navigation action that the NavController follows when given these
         * directions.
         */
        override val actionId: Int = R.id.action_expenses_create_completed

        /**
         * A fresh Bundle is built on every read, so changing a returned Bundle never affects later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name declared for the destination. For example,
                // actionExpensesCreateCompleted(42) produces a Bundle with expenseId = 42.
                result.putLong("expenseId", this.expenseId)
                return result
            }
    }

    companion object {
        /**
         * The -1 default mirrors the data class default, so calling with no argument and calling
         * with -1 give equal directions.
         */
        fun actionExpensesCreateCompleted(expenseId: Long = -1): NavDirections =
            ActionExpensesCreateCompleted(expenseId)

        /**
         * Each actionSwitchTo method takes no arguments and returns the graph-level action from
         * MainNavGraphExpensesDirections unchanged.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToProfile()

        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphExpensesDirections.actionSwitchToLogin()

        /**
         * Notification actions pass their id straight through. When the caller omits a Long id, it
         * defaults to -1.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the Long ids, this argument is a nullable String that defaults to null, and so is
         * chatChannelUrl below.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphExpensesDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1): NavDirections =
            MainNavGraphExpensesDirections.actionOpenExpenseFromNotification(expenseId)

        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphExpensesDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
