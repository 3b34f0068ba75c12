/*
 * Builds the NavDirections objects used by the idea box confirmation screen. Its own action, the
 * success acknowledgement, wraps one resource id in an ActionOnlyNavDirections and has no
 * arguments. All other factories return whatever the function of the same name in
 * MainNavGraphIdeaBoxDirections returns. The confirmation screen thus gets the same shared switch
 * and notification actions as the form screen. The class holds no state, and
 * IdeaBoxSuccessFragment calls the acknowledgement function when its confirm button is tapped.
 */
package ch.garrenia.zeiterfassung.activities.main.ideaBox.success

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.MainNavGraphIdeaBoxDirections
import ch.garrenia.zeiterfassung.R

/**
 * The private constructor prevents instances, so the companion functions are the only entry point.
 */
class IdeaBoxSuccessFragmentDirections private constructor() {
    companion object {

        /**
         * Returns a direction with no arguments for R.id.action_idea_box_success_acknowledged.
         * IdeaBoxSuccessFragment navigates with it, and NavController.navigate throws if the
         * action cannot be reached from the current destination.
         */
        fun actionIdeaBoxSuccessAcknowledged(): NavDirections = ActionOnlyNavDirections(R.id.action_idea_box_success_acknowledged)

        /**
         * Everything below only delegates to MainNavGraphIdeaBoxDirections, so destinations are
         * changed there and this class needs no edit.
         */
        fun actionSwitchToQualityReport(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToEmergency()

        /**
         * The idea box switch is kept as well, so leaving the confirmation for a fresh idea box
         * uses the same shared action.
         */
        fun actionSwitchToIdeaBox(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToProfile()

        /**
         * Login goes through the same delegation, without any extra argument or check here.
         */
        fun actionSwitchToLogin(): NavDirections = MainNavGraphIdeaBoxDirections.actionSwitchToLogin()

        /**
         * The id defaults to -1L when no value is supplied, and each notification function
         * forwards its id untouched. For example, actionOpenJobFromNotification(7L) passes 7 to
         * MainNavGraphIdeaBoxDirections, and calling it with no argument passes -1L.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * The timesheet status is a nullable String that defaults to null instead of a numeric id,
         * and it is handed on exactly as received.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenExpenseFromNotification(expenseId)

        /**
         * The chat channel URL follows the same rule: it is nullable, defaults to null and is
         * forwarded unchanged.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections = MainNavGraphIdeaBoxDirections.actionOpenChatFromNotification(chatChannelUrl)

    }
}
