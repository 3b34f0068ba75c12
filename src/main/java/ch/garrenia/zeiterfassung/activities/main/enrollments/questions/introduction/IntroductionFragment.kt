/*
 * Adapts the shared questionnaire introduction screen to enrollments by supplying the enrollment
 * view model, the two destinations the screen can navigate to, and the start button label.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.introduction

import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.MainEnrollmentQuestionsNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.enrollments.questions.QuestionsViewModel
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.introduction.IntroductionFragment as QuestionnaireIntroductionFragment
import ch.garrenia.zeiterfassung.data.Enrollment

class IntroductionFragment : QuestionnaireIntroductionFragment<Enrollment>() {

    /**
     * Scoping the view model to the nav graph lets the other screens in that graph share this
     * QuestionsViewModel instead of each fragment creating its own.
     */
    override val questionsVM by navGraphViewModels<QuestionsViewModel>(R.id.main_enrollment_questions_nav_graph)

    /**
     * Index 0 targets the first question.
     */
    override val gotoFirstQuestionDirections: NavDirections
        get() = MainEnrollmentQuestionsNavGraphDirections.actionGotoQuestion(0)

    override val gotoCompletedDirections: NavDirections
        get() = MainEnrollmentQuestionsNavGraphDirections.actionGotoCompleted()

    /**
     * The anonymized flag is ignored, so enrollments always show the same start label.
     */
    override fun getButtonText(anonymized: Boolean): Int {
        return R.string.enrollments_questions_introduction_start_button
    }
}
