/*
 * Builds the NavDirections that the absence overview screen hands to a NavController. Its own two
 * actions, opening an absence and creating a new one, each carry one absenceId as a Long in a
 * Bundle. Every other factory forwards to MainNavGraphAbsenceDirections, which makes the
 * graph-wide switch actions and the ...FromNotification actions reachable through this class.
 * Callers only use the companion factories, and those hide the private data classes behind the
 * NavDirections interface.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphAbsenceDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor means nothing can create an instance, so the companion object is the
 * only way in.
 */
class OverviewFragmentDirections private constructor() {
    /**
     * Holds the id for the create-new-absence action. It defaults to -1L, so a call without an
     * argument still puts a value under "absenceId".
     */
    private data class ActionCreateNewAbsence(val absenceId: Long = -1L) : NavDirections {
        override val actionId get() = R.id.action_createNewAbsence

        /**
         * The getter builds a fresh Bundle on every access. For example,
         * ActionCreateNewAbsence(42) yields a Bundle with absenceId = 42. Callers must read the
         * value with the same "absenceId" key.
         */
        override val arguments get() = Bundle().apply {
            putLong("absenceId", absenceId)
        }
    }

    /**
     * Has the same shape as ActionCreateNewAbsence and the same Bundle key, but a different
     * actionId. The actionId alone decides which destination the NavController moves to. Being a
     * data class, two instances with equal ids compare equal.
     */
    private data class ActionOpenAbsence(val absenceId: Long = -1L) : NavDirections {
        override val actionId get() = R.id.action_openAbsence

        override val arguments get() = Bundle().apply {
            putLong("absenceId", absenceId)
        }
    }

    companion object {
        /**
         * Returns the private class typed as NavDirections, so callers never see its fields. With
         * no argument the Bundle holds -1.
         */
        fun actionOpenAbsence(absenceId: Long = -1L): NavDirections = ActionOpenAbsence(absenceId)

        /**
         * Takes an absenceId just like actionOpenAbsence and passes it straight into the Bundle
         * unchanged, default -1L included.
         */
        fun actionCreateNewAbsence(absenceId: Long = -1L): NavDirections =
            ActionCreateNewAbsence(absenceId)

        /**
         * From here on each factory returns exactly what MainNavGraphAbsenceDirections builds for
         * the action of the same name. Nothing is added or changed on the way.
         */
        fun actionSwitchToQualityReport(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToProfile()

        fun actionSwitchToLogin(): NavDirections =
            MainNavGraphAbsenceDirections.actionSwitchToLogin()

        /**
         * The id is passed on unchanged. When it is omitted, -1L is forwarded, and nothing here
         * checks whether the id is valid.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Unlike the id-based actions, this one takes a nullable String whose default is null, and
         * that value is forwarded as it is.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenExpenseFromNotification(expenseId)

        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections =
            MainNavGraphAbsenceDirections.actionOpenChatFromNotification(chatChannelUrl)
    }
}
