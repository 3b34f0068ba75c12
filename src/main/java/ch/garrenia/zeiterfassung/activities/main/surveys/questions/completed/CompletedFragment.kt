/*
 * Specializes the generic questionnaire completion screen for surveys. It supplies the survey
 * strings, the shared view model, the call that submits the answers and the direction to follow
 * after sending.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.completed

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.surveys.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.Survey
import ch.garrenia.zeiterfassung.repository.RepositoryManager

class CompletedFragment : ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.completed.CompletedFragment<Survey>() {
    /**
     * Scoping the view model to the questions nav graph gives this screen the same instance as the
     * other screens in that graph. That graph must be on the back stack when the view model is
     * first accessed.
     */
    override val questionsVM: QuestionsViewModel by navGraphViewModels(R.id.main_survey_questions_nav_graph)

    override val titleTextRes = R.string.surveys_questions_completed_title
    override val buttonTextRes = R.string.surveys_questions_completed_submit_button
    override val sendErrorMessageRes = R.string.surveys_questions_error_send

    override suspend fun RepositoryManager.sendElementAnswers(elementId: Long, questions: List<Question>): Boolean {
        // A null result from sendSurveyAnswers counts as a failed send, the same as false.
        return sendSurveyAnswers(elementId, questions) ?: false
    }

    /**
     * The getter creates a fresh action on every read.
     */
    override val sendElementDirections: NavDirections
        get() = MainSurveyQuestionsNavGraphDirections.actionSendSurvey()
}
