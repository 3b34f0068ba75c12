/*
 * Fills in the enrollment-specific parts of the generic questionnaire completion screen: the
 * string resources for its title, its submit button and its send error, the repository call that
 * submits the answers, and the action to follow once they are sent.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.completed

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.enrollments.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import java.io.IOException

class CompletedFragment :
    ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.completed.CompletedFragment<Enrollment>() {

  /**
   * Scoped to the questions nav graph, so this screen shares its QuestionsViewModel instance with
   * the other fragments of that graph while the graph is on the back stack.
   */
  override val questionsVM by navGraphViewModels<QuestionsViewModel>(R.id.main_enrollment_questions_nav_graph)

  override val titleTextRes = R.string.enrollments_questions_completed_content_title

  override val buttonTextRes = R.string.enrollments_questions_completed_submit_button

  override val sendErrorMessageRes = R.string.enrollments_questions_error_send

  /**
   * Runs as an extension on RepositoryManager; a null result from sendEnrollmentAnswers becomes
   * false, while backend and I/O failures propagate as exceptions.
   */
  @Throws(BackendResponseException::class, IOException::class)
  override suspend fun RepositoryManager.sendElementAnswers(
      elementId: Long,
      questions: List<Question>
  ) = sendEnrollmentAnswers(
      elementId,
      questions
  ) ?: false

  /**
   * Computed on every read, so each access returns a new direction for the send-enrollment action.
   */
  override val sendElementDirections: NavDirections
    get() = MainEnrollmentQuestionsNavGraphDirections.actionSendEnrollment()
}
