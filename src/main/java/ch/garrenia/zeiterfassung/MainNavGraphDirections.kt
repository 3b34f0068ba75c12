/*
 * Builds the NavDirections objects that drive the main navigation graph's global actions, for use
 * with a NavController. The parameterless "switch" actions return ActionOnlyNavDirections, which
 * carry only an action id. The "FromNotification" actions return private data classes that also
 * pack a single argument into a Bundle under a fixed key. The destination reads that value back by
 * the same key. When the caller passes nothing, id arguments default to -1L and string arguments
 * to null, and those defaults travel in the Bundle unchanged.
 */
package ch.garrenia.zeiterfassung

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class itself is never instantiated; every directions object
 * comes from the companion's factory functions.
 */
class MainNavGraphDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination reached by any
     * switch action receives no arguments from this call.
     */
    public fun actionSwitchToQualityReport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToQualityReport)

    public fun actionSwitchToNews(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToNews)

    public fun actionSwitchToTimelogBasic(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTimelogBasic)

    public fun actionSwitchToTimelogQR(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTimelogQR)

    public fun actionSwitchToTimelogWV(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTimelogWV)

    public fun actionSwitchToDocumentExplorer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToDocumentExplorer)

    public fun actionSwitchToPhonebook(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToPhonebook)

    public fun actionSwitchToJobs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToJobs)

    public fun actionSwitchToSurveys(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToSurveys)

    public fun actionSwitchToEnrollments(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToEnrollments)

    public fun actionSwitchToSurveysWV(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToSurveysWV)

    public fun actionSwitchToAcademyWV(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToAcademyWV)

    public fun actionSwitchToAbsence(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToAbsence)

    public fun actionSwitchToDamageReport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToDamageReport)

    public fun actionSwitchToTasks(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTasks)

    public fun actionSwitchToTimesheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTimesheet)

    public fun actionSwitchToExpenses(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToExpenses)

    public fun actionSwitchToEmergency(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToEmergency)

    public fun actionSwitchToIdeaBox(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToIdeaBox)

    /**
     * Same pattern as the other switch actions, only written on one line.
     */
    public fun actionSwitchToChat(): NavDirections = ActionOnlyNavDirections(R.id.action_switchToChat)

    public fun actionSwitchToWorkReport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToWorkReport)

    public fun actionSwitchToGallery(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToGallery)

    public fun actionSwitchToTimelogTargetHours(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToTimelogTargetHours)

    public fun actionSwitchToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToProfile)

    public fun actionSwitchToLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_switchToLogin)

    /**
     * With no argument, newsId is -1L and is still written to the Bundle, so the destination
     * cannot tell an omitted id from an explicit -1L.
     */
    public fun actionOpenNewsFromNotification(newsId: Long = -1L): NavDirections =
        ActionOpenNewsFromNotification(newsId)

    /**
     * Like the news action, the default -1L for jobId is packed as-is under "jobId".
     */
    public fun actionOpenJobFromNotification(jobId: Long = -1L): NavDirections =
        ActionOpenJobFromNotification(jobId)

    public fun actionOpenAbsenceFromNotification(absenceId: Long = -1L): NavDirections =
        ActionOpenAbsenceFromNotification(absenceId)

    public fun actionOpenTaskFromNotification(taskId: Long = -1L): NavDirections =
        ActionOpenTaskFromNotification(taskId)

    public fun actionOpenSurveyFromNotification(surveyId: Long = -1L): NavDirections =
        ActionOpenSurveyFromNotification(surveyId)

    public fun actionOpenEnrollmentFromNotification(enrollmentId: Long = -1L): NavDirections =
        ActionOpenEnrollmentFromNotification(enrollmentId)

    public fun actionOpenWorkReportFromNotification(workReportId: Long = -1L): NavDirections =
        ActionOpenWorkReportFromNotification(workReportId)

    /**
     * Unlike the id-based actions, this one takes a nullable String, and a null status is still
     * written under its key.
     */
    public fun
        actionOpenTimesheetFromNotification(timesheetStatus: String?  = null): NavDirections =
        ActionOpenTimesheetFromNotification(timesheetStatus)

    public fun actionOpenExpenseFromNotification(expenseId: Long = -1L): NavDirections =
        ActionOpenExpenseFromNotification(expenseId)

    /**
     * A null chatChannelUrl is passed through unchanged and reaches the Bundle as a null String
     * under "chatChannelUrl".
     */
    public fun actionOpenChatFromNotification(chatChannelUrl: String?  = null): NavDirections =
        ActionOpenChatFromNotification(chatChannelUrl)
  }

  /**
   * Being a data class gives value equality, so two instances built with the same newsId compare
   * equal and share a hashCode.
   */
  private data class ActionOpenNewsFromNotification(
    public val newsId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openNewsFromNotification

    /**
     * The getter creates a fresh Bundle on every access, so changes a caller makes to one returned
     * Bundle never show up in the object or in later calls.
     */
    public override val arguments: Bundle
      /**
       * Silences the CheckResult lint inspection for this getter body.
       */
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The receiving side must read this exact key with getLong; a different key would yield
        // the Bundle's fallback value instead of the id.
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  private data class ActionOpenJobFromNotification(
    public val jobId: Long = -1L
  ) : NavDirections {
    /**
     * Each data class binds to its own action id, so the class alone decides which graph action
     * navigate triggers.
     */
    public override val actionId: Int = R.id.action_openJobFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The key text matches the property name, and the same rule holds for every class below.
        result.putLong("jobId", this.jobId)
        return result
      }
  }

  private data class ActionOpenAbsenceFromNotification(
    public val absenceId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openAbsenceFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Stored as a Long; reading it back as an Int from the Bundle would not return this value.
        result.putLong("absenceId", this.absenceId)
        return result
      }
  }

  private data class ActionOpenTaskFromNotification(
    public val taskId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openTaskFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Example: actionOpenTaskFromNotification(42L) yields a Bundle holding taskId = 42; with
        // no argument, it holds taskId = -1.
        result.putLong("taskId", this.taskId)
        return result
      }
  }

  private data class ActionOpenSurveyFromNotification(
    public val surveyId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openSurveyFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Written under "surveyId" whatever the value, including the -1L default.
        result.putLong("surveyId", this.surveyId)
        return result
      }
  }

  private data class ActionOpenEnrollmentFromNotification(
    public val enrollmentId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openEnrollmentFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same packing as the other id actions, keyed by "enrollmentId".
        result.putLong("enrollmentId", this.enrollmentId)
        return result
      }
  }

  private data class ActionOpenWorkReportFromNotification(
    public val workReportId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openWorkReportFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The -1L default for workReportId travels unchanged, like the other id defaults.
        result.putLong("workReportId", this.workReportId)
        return result
      }
  }

  private data class ActionOpenTimesheetFromNotification(
    public val timesheetStatus: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openTimesheetFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // putString accepts null, so the key is always present in the Bundle even when the status
        // is absent.
        result.putString("timesheetStatus", this.timesheetStatus)
        return result
      }
  }

  private data class ActionOpenExpenseFromNotification(
    public val expenseId: Long = -1L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openExpenseFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Each access to arguments packs expenseId into a new Bundle, as in the other classes.
        result.putLong("expenseId", this.expenseId)
        return result
      }
  }

  private data class ActionOpenChatFromNotification(
    public val chatChannelUrl: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_openChatFromNotification

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The URL string is stored as given, with no parsing or checking here; null is kept as
        // null.
        result.putString("chatChannelUrl", this.chatChannelUrl)
        return result
      }
  }
}
