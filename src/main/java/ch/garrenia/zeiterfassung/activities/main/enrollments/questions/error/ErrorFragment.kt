/*
 * Adapts the generic questionnaire error screen to enrollments. It supplies the
 * enrollment-specific error text, a view model shared across the enrollment questions graph, and a
 * remote loader that fetches an Enrollment by id.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.error

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.main.enrollments.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.repository.RepositoryManager

import java.io.IOException

class ErrorFragment : ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.error.ErrorFragment<Enrollment>() {
  /**
   * navGraphViewModels scopes this view model to the main_enrollment_questions_nav_graph back
   * stack entry, so screens within that graph get the same instance.
   */
  override val questionsVM: QuestionsViewModel by navGraphViewModels(R.id.main_enrollment_questions_nav_graph)
  override val errorTextRes: Int = R.string.enrollments_questions_not_loading_text

  /**
   * A missing arguments bundle or missing key yields -1L. Only ids of 0 or more are loaded; for
   * example, 0 loads and -1 does not. Otherwise the loading screen is hidden so it does not stay
   * shown.
   */
  override fun loadElement() {
    val args = arguments?.let(ErrorFragmentArgs::fromBundle)
    enrollmentId = args?.enrollmentId ?: -1L
    if (enrollmentId >= 0) {
      loadElement(enrollmentId)
    } else {
      val mainActivity: MainActivity? = mainActivity
      mainActivity?.setLoadingScreenVisibility(false)
    }
  }

  @Throws(BackendResponseException::class, IOException::class)
  override suspend fun RepositoryManager.loadElementRemote(elementId: Long): Enrollment? {
    return loadEnrollmentRemote(elementId)
  }

  override val gotoIntroductionDirections: NavDirections
    get() = MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()
}
