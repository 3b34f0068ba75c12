/*
 * Shows a questionnaire's introduction screen and lets the user start it. Each subclass supplies
 * the view model, the two navigation targets and the button label. The observed questionnaire
 * fills in the name, the description and the button text. A tap on the start button disables the
 * button and reads the current questionnaire. It then navigates to the first question, or to the
 * completed page if there are no questions; onResume enables the button again. The binding exists
 * only between onCreateView and onDestroyView, so every later access goes through a null check.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.Questionnaire
import ch.garrenia.zeiterfassung.databinding.FragmentQuestionsIntroductionBinding

abstract class IntroductionFragment<T: Questionnaire> : MainActivityFragment() {

    // views
    protected var binding: FragmentQuestionsIntroductionBinding? = null

    // data
    abstract val gotoCompletedDirections: NavDirections
    abstract val gotoFirstQuestionDirections: NavDirections

    // overrides
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field so that later callbacks can reach the views; it is
        // cleared again in onDestroyView.
        binding = FragmentQuestionsIntroductionBinding.inflate(
            inflater, container, false
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.questionsIntroductionStartQuestionsButton
            ?.setOnClickListener { button ->
                // get current questionnaire
                val questionnaire = questionsVM.element.value ?: return@setOnClickListener

                // ignore clicks while the button is disabled, then disable it
                if (!button.isEnabled) return@setOnClickListener
                // Disabling the button on the first tap stops quick repeated taps from navigating
                // more than once.
                button.isEnabled = false

                // pass list of questions to startQuestions
                startQuestions(questionnaire.questions)
            }

        // Observing with viewLifecycleOwner ends updates when the view is destroyed. A null
        // questionnaire is ignored, so the values shown last stay on screen.
        questionsVM.element.observe(viewLifecycleOwner) { questionnaire ->
            when {
                questionnaire != null -> {
                    setValues(questionnaire)
                }
            }
        }
    }

    /**
     * When the user comes back to this screen after navigating away, the button that was disabled
     * on tap becomes usable again.
     */
    override fun onResume() {
        super.onResume()
        // re-enable the start button
        binding?.questionsIntroductionStartQuestionsButton
            ?.isEnabled = true
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that any late callback finds null and does
        // nothing.
        binding = null
        super.onDestroyView()
    }

    // implementation methods
    private fun setValues(element: T) {
        with(binding ?: return) {
            questionsIntroductionName.text = element.name
            questionsIntroductionDescription.text = element.description
            // A blank description, for example only spaces, hides the field completely instead of
            // leaving an empty gap.
            questionsIntroductionDescription.visibility = if (element.description.isNotBlank()) View.VISIBLE else View.GONE
            questionsIntroductionStartQuestionsButton.setText(getButtonText(element.anonymized))
        }
    }

    /**
     * If the list of questions is empty, the user goes straight to the completed page.
     */
    private fun startQuestions(questions: List<Question>) {
        // goto first question if one is present, otherwise goto completed page
        findNavController().navigate(
            if (questions.isNotEmpty()) gotoFirstQuestionDirections else gotoCompletedDirections
        )
    }

    /**
     * Returns a string resource id; the subclass decides which label fits an anonymized or a named
     * questionnaire.
     */
    @StringRes abstract fun getButtonText(anonymized: Boolean): Int
    protected abstract val questionsVM: QuestionsViewModelInterface<T>

}
