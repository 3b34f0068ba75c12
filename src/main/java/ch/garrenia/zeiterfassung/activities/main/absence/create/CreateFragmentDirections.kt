/*
 * Builds the navigation directions used by the absence-creation screen. Only the submit action is
 * built here. A private data class carries the isDeleteAction flag and packs it into a Bundle
 * under the key "isDeleteAction" when its arguments are read. Every other companion function
 * forwards unchanged to MainNavGraphAbsenceDirections, so those switch and notification actions
 * share one definition with that class. Callers never create the outer class and use only the
 * companion functions.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainNavGraphAbsenceDirections
import ch.garrenia.zeiterfassung.R

class CreateFragmentDirections private constructor() {
    /**
     * Being a data class, two submit directions with the same flag compare equal and hash alike.
     * The flag is false when the caller gives none.
     */
    private data class ActionSubmitAbsence(val isDeleteAction: Boolean = false) : NavDirections {
        /**
         * Fixed ID from the generated R class, so the destination it leads to is set in the
         * navigation graph resource, not here.
         */
        override val actionId: Int = R.id.action_submitAbsence

        /**
         * The getter runs on every read, so each access returns a new Bundle instead of one shared
         * instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key string must match the argument name declared for this action, because a
                // Bundle lookup under any other key finds nothing.
                result.putBoolean("isDeleteAction", this.isDeleteAction)
                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, which hides the private class. For
         * example, actionSubmitAbsence(true) gives actionId R.id.action_submitAbsence with
         * arguments isDeleteAction=true.
         */
        fun actionSubmitAbsence(isDeleteAction: Boolean = false): NavDirections = ActionSubmitAbsence(isDeleteAction)

        /**
         * These return types are inferred from MainNavGraphAbsenceDirections, so a signature
         * change there also changes it here.
         */
        fun actionSwitchToQualityReport() = MainNavGraphAbsenceDirections.actionSwitchToQualityReport()

        fun actionSwitchToNews() = MainNavGraphAbsenceDirections.actionSwitchToNews()

        fun actionSwitchToTimelogBasic() = MainNavGraphAbsenceDirections.actionSwitchToTimelogBasic()

        fun actionSwitchToTimelogQR() = MainNavGraphAbsenceDirections.actionSwitchToTimelogQR()

        fun actionSwitchToTimelogWV() = MainNavGraphAbsenceDirections.actionSwitchToTimelogWV()

        fun actionSwitchToDocumentExplorer() = MainNavGraphAbsenceDirections.actionSwitchToDocumentExplorer()

        fun actionSwitchToPhonebook() = MainNavGraphAbsenceDirections.actionSwitchToPhonebook()

        fun actionSwitchToJobs() = MainNavGraphAbsenceDirections.actionSwitchToJobs()

        fun actionSwitchToSurveys() = MainNavGraphAbsenceDirections.actionSwitchToSurveys()

        fun actionSwitchToEnrollments() = MainNavGraphAbsenceDirections.actionSwitchToEnrollments()

        fun actionSwitchToSurveysWV() = MainNavGraphAbsenceDirections.actionSwitchToSurveysWV()

        fun actionSwitchToAcademyWV() = MainNavGraphAbsenceDirections.actionSwitchToAcademyWV()

        fun actionSwitchToAbsence() = MainNavGraphAbsenceDirections.actionSwitchToAbsence()

        fun actionSwitchToDamageReport() = MainNavGraphAbsenceDirections.actionSwitchToDamageReport()

        fun actionSwitchToTasks() = MainNavGraphAbsenceDirections.actionSwitchToTasks()

        fun actionSwitchToTimesheet() = MainNavGraphAbsenceDirections.actionSwitchToTimesheet()

        fun actionSwitchToExpenses() = MainNavGraphAbsenceDirections.actionSwitchToExpenses()

        fun actionSwitchToEmergency() = MainNavGraphAbsenceDirections.actionSwitchToEmergency()

        fun actionSwitchToIdeaBox() = MainNavGraphAbsenceDirections.actionSwitchToIdeaBox()

        fun actionSwitchToChat() = MainNavGraphAbsenceDirections.actionSwitchToChat()

        fun actionSwitchToWorkReport() = MainNavGraphAbsenceDirections.actionSwitchToWorkReport()

        fun actionSwitchToGallery() = MainNavGraphAbsenceDirections.actionSwitchToGallery()

        fun actionSwitchToTimelogTargetHours() =
            MainNavGraphAbsenceDirections.actionSwitchToTimelogTargetHours()

        fun actionSwitchToProfile() = MainNavGraphAbsenceDirections.actionSwitchToProfile()

        fun actionSwitchToLogin() = MainNavGraphAbsenceDirections.actionSwitchToLogin()

        /**
         * The default ID of -1 is passed on as is, so a caller that omits the ID sends -1.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenNewsFromNotification(newsId)

        fun actionOpenJobFromNotification(jobId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenJobFromNotification(jobId)

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenAbsenceFromNotification(absenceId)

        fun actionOpenTaskFromNotification(taskId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenTaskFromNotification(taskId)

        fun actionOpenSurveyFromNotification(surveyId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenSurveyFromNotification(surveyId)

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenEnrollmentFromNotification(enrollmentId)

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenWorkReportFromNotification(workReportId)

        /**
         * Here and for the chat channel URL, the default null is forwarded unchanged.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null) =
            MainNavGraphAbsenceDirections.actionOpenTimesheetFromNotification(timesheetStatus)

        fun actionOpenExpenseFromNotification(expenseId: Long = -1) =
            MainNavGraphAbsenceDirections.actionOpenExpenseFromNotification(expenseId)

        fun actionOpenChatFromNotification(chatChannelUrl: String? = null) =
            MainNavGraphAbsenceDirections.actionOpenChatFromNotification(chatChannelUrl)
    }

}
