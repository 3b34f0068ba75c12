/*
 * Shows the survey version of the shared questionnaire error screen. It supplies the base fragment
 * with the survey error text, the action back to the introduction, and a loader that fetches a
 * Survey through RepositoryManager.loadSurveyRemote. loadElement reads surveyId from the fragment
 * arguments, then either loads that survey through the base class's loadElement(Long) or hides the
 * loading screen.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.error

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.error.ErrorFragment as QuestionnaireErrorFragment
import ch.garrenia.zeiterfassung.activities.main.surveys.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Survey
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import java.io.IOException

class ErrorFragment : QuestionnaireErrorFragment<Survey>() {

    /**
     * Scoping to the survey-questions graph lets this screen share one QuestionsViewModel with the
     * graph's other screens while the graph is on the back stack.
     */
    override val questionsVM by navGraphViewModels<QuestionsViewModel>(R.id.main_survey_questions_nav_graph)
    override val errorTextRes: Int = R.string.surveys_questions_not_loading_text

    override fun loadElement() {
        val args = arguments?.let { ErrorFragmentArgs.fromBundle(it) }
        enrollmentId = args?.surveyId ?: -1
        // A missing arguments bundle and the -1 default both fail this check, but id 0 passes and
        // is loaded.
        if (enrollmentId >= 0) {
            loadElement(enrollmentId)
        } else {
            mainActivity?.setLoadingScreenVisibility(false)
        }
    }

    @Throws(BackendResponseException::class, IOException::class)
    override suspend fun RepositoryManager.loadElementRemote(elementId: Long): Survey? {
        return loadSurveyRemote(elementId)
    }

    override val gotoIntroductionDirections: NavDirections
        get() = MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()
}
