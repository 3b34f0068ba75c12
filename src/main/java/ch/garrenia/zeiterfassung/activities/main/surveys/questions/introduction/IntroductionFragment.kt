/*
 * Adapts the generic questionnaire introduction fragment to surveys by supplying its view model,
 * its button label and the two directions it navigates by.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.introduction

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.MainSurveyQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.surveys.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.data.Survey

class IntroductionFragment: ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.introduction.IntroductionFragment<Survey>() {

    /**
     * Scoped to the survey questions graph, so fragments in that graph share one
     * QuestionsViewModel while the graph stays on the back stack.
     */
    override val questionsVM by navGraphViewModels<QuestionsViewModel>(R.id.main_survey_questions_nav_graph)

    override fun getButtonText(anonymized: Boolean): Int = if (anonymized) R.string.surveys_questions_introduction_start_anonymized_button else R.string.surveys_questions_introduction_start_button

    /**
     * Index 0 targets the first question, and the getter builds fresh directions on each read.
     */
    override val gotoFirstQuestionDirections: NavDirections get() = MainSurveyQuestionsNavGraphDirections.actionGotoQuestion(0)

    override val gotoCompletedDirections: NavDirections get() = MainSurveyQuestionsNavGraphDirections.actionGotoCompleted()
}
