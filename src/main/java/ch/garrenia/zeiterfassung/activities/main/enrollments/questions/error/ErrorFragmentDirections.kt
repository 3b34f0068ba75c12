/*
 * Lets code in the error package reach every navigation action that
 * MainEnrollmentQuestionsNavGraphDirections offers. Each function forwards its arguments unchanged
 * and returns that object's NavDirections. No state is kept and no call order is required: a
 * caller hands the result to a navigation controller, which performs the move. The ID and index
 * parameters get their defaults here, so callers may omit them and the default reaches the
 * graph-level function.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.error

import androidx.navigation.NavDirections
import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections

/**
 * The private constructor stops the class from being instantiated, so every call goes through the
 * companion object as ErrorFragmentDirections.actionX().
 */
class ErrorFragmentDirections private constructor() {
    
    /**
     * Each member only delegates and adds no validation, so any argument, including a default,
     * reaches the graph-level function exactly as given.
     */
    companion object {
        
        /**
         * Calling actionGotoError() with no argument sends -1L as enrollmentId; nothing here
         * checks whether that ID exists.
         */
        fun actionGotoError(enrollmentId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoError(enrollmentId)
        }

        fun actionGotoIntroduction(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()
        }

        /**
         * Index handling matches actionGotoQuestion below: an omitted index becomes -1 and is
         * forwarded as is, so the two functions differ only in which graph-level action they map
         * to.
         */
        fun actionGotoQuestionPop(index: Int = -1): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestionPop(index)
        }

        /**
         * The index is a plain Int passed through. actionGotoQuestion(0) yields the same
         * directions IntroductionFragment uses for its first question, while actionGotoQuestion()
         * sends -1.
         */
        fun actionGotoQuestion(index: Int = -1): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(index)
        }

        fun actionGotoCompletedPop(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoCompletedPop()
        }

        fun actionGotoCompleted(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()
        }

        /**
         * enrollmentId defaults to -1L as in actionGotoError, so a call without an ID still
         * compiles and forwards -1L.
         */
        fun actionSendEnrollment(enrollmentId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSendEnrollment(enrollmentId)
        }

        /**
         * From here down to actionSwitchToLogin, each switch action takes no arguments and maps
         * one-to-one to the graph-level action of the same name.
         */
        fun actionSwitchToQualityReport(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToQualityReport()
        }

        fun actionSwitchToNews(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToNews()
        }

        fun actionSwitchToTimelogBasic(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogBasic()
        }

        fun actionSwitchToTimelogQR(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogQR()
        }

        fun actionSwitchToTimelogWV(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogWV()
        }

        fun actionSwitchToDocumentExplorer(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDocumentExplorer()
        }

        fun actionSwitchToPhonebook(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToPhonebook()
        }

        fun actionSwitchToJobs(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToJobs()
        }

        fun actionSwitchToSurveys(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveys()
        }

        fun actionSwitchToEnrollments(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEnrollments()
        }

        fun actionSwitchToSurveysWV(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToSurveysWV()
        }

        fun actionSwitchToAcademyWV(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAcademyWV()
        }

        fun actionSwitchToAbsence(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToAbsence()
        }

        fun actionSwitchToDamageReport(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToDamageReport()
        }

        fun actionSwitchToTasks(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTasks()
        }

        fun actionSwitchToTimesheet(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimesheet()
        }

        fun actionSwitchToExpenses(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToExpenses()
        }

        fun actionSwitchToEmergency(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToEmergency()
        }

        fun actionSwitchToIdeaBox(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToIdeaBox()
        }

        fun actionSwitchToChat(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToChat()
        }

        fun actionSwitchToWorkReport(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToWorkReport()
        }

        fun actionSwitchToGallery(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToGallery()
        }

        fun actionSwitchToTimelogTargetHours(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToTimelogTargetHours()
        }

        fun actionSwitchToProfile(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToProfile()
        }

        fun actionSwitchToLogin(): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionSwitchToLogin()
        }

        /**
         * Each notification action takes one optional identifier. The Long IDs default to -1L and
         * are forwarded unchanged; for example, actionOpenNewsFromNotification() passes newsId =
         * -1L.
         */
        fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenNewsFromNotification(newsId)
        }

        fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenJobFromNotification(jobId)
        }

        fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenAbsenceFromNotification(absenceId)
        }

        fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenTaskFromNotification(taskId)
        }

        fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenSurveyFromNotification(surveyId)
        }

        fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenEnrollmentFromNotification(
                enrollmentId
            )
        }

        fun actionOpenWorkReportFromNotification(workReportId: Long = -1L):
                NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenWorkReportFromNotification(workReportId)
        }

        /**
         * Unlike the Long-ID actions, the timesheet status is a nullable String that defaults to
         * null, and null is forwarded rather than replaced.
         */
        fun actionOpenTimesheetFromNotification(timesheetStatus: String? = null): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenTimesheetFromNotification(
                timesheetStatus
            )
        }

        fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenExpenseFromNotification(expenseId)
        }

        /**
         * chatChannelUrl follows the same nullable pattern as timesheetStatus: if it is omitted,
         * null is passed to the graph-level action.
         */
        fun actionOpenChatFromNotification(chatChannelUrl: String? = null): NavDirections {
            return MainEnrollmentQuestionsNavGraphDirections.actionOpenChatFromNotification(
                chatChannelUrl
            )
        }
    }
}
