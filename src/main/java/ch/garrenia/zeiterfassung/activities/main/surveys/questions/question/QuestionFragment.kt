/*
 * Adapts the generic questionnaire QuestionFragment to surveys. It reads the question index from
 * the navigation arguments and shares a QuestionsViewModel scoped to the survey questions graph.
 * It also supplies that graph's directions for moving to the introduction, to the completed screen
 * and to the next question.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.question

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.surveys.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Survey

class QuestionFragment: ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.question.QuestionFragment<Survey>() {
    /**
     * Scoping the ViewModel to main_survey_questions_nav_graph gives every fragment in that graph
     * one shared instance, so answers survive moves between questions.
     */
    override val questionsVM:QuestionsViewModel by navGraphViewModels(R.id.main_survey_questions_nav_graph)
    override fun setIndex() {
        val args: QuestionFragmentArgs? = arguments?.let { QuestionFragmentArgs.fromBundle(it) }
        // With no arguments bundle, args is null and the index becomes -1. A bundle without the
        // key also yields -1 through fromBundle.
        currentIndex=args?.index ?: -1
    }

    override val gotoIntroductionDirections: NavDirections get() = MainSurveyQuestionsNavGraphDirections.actionGotoIntroduction()
    override val gotoCompletedDirections: NavDirections get() = MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()
    /**
     * nextIndex becomes the index argument, so the next QuestionFragment's setIndex reads it back.
     * For example, nextIndex 3 gives currentIndex 3.
     */
    override fun getGotoNextQuestionDirections(nextIndex: Int): NavDirections = MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(nextIndex)
}
