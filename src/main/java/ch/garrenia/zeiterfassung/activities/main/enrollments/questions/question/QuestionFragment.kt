/*
 * Adapts the shared questionnaire QuestionFragment to enrollments. It shares one
 * QuestionsViewModel across the enrollment questions graph. It reads its position from its
 * navigation arguments and supplies this graph's directions for the introduction, the next
 * question and completion.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.question

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.enrollments.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Enrollment

class QuestionFragment :
    ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.question.QuestionFragment<Enrollment>() {

    /**
     * navGraphViewModels scopes the view model to the graph's back stack entry, so every question
     * screen in that graph sees the same QuestionsViewModel state.
     */
    override val questionsVM: QuestionsViewModel
            by navGraphViewModels(R.id.main_enrollment_questions_nav_graph)

    override fun setIndex() {
        // With no arguments bundle, the safe call yields null and currentIndex becomes -1. A
        // bundle holding index 3 gives 3.
        val args: QuestionFragmentArgs? = arguments?.let { QuestionFragmentArgs.fromBundle(it) }
        this.currentIndex = args?.index ?: -1
    }

    override val gotoIntroductionDirections: NavDirections
        get() = MainEnrollmentQuestionsNavGraphDirections.actionGotoIntroduction()

    override val gotoCompletedDirections: NavDirections
        get() = MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * nextIndex is passed through untouched, so any range checking has to happen before this call.
     */
    override fun getGotoNextQuestionDirections(nextIndex: Int): NavDirections {
        return MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(nextIndex)
    }
}
