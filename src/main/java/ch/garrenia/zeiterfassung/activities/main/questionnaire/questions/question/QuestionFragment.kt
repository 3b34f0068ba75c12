/*
 * Shows one question of a questionnaire held in a view model, fills the view according to the
 * question's kind, writes the user's answer back into that question and navigates onward. A
 * subclass supplies the index through setIndex during onCreate, then onViewCreated wires the input
 * listeners and observes questionsVM.element. Each emission first checks that every earlier
 * question is answered, restarting at the introduction otherwise, then takes the question at
 * currentIndex and fills the views. Confirming copies the view state into the question, marks it
 * answered, syncs it into the view model's questionnaire and navigates to the next question, or to
 * the completed screen after the last question or a chosen exit option. The options list is shared
 * with the adapter, and binding is only non-null between onCreateView and onDestroyView.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.question

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.QuestionOption
import ch.garrenia.zeiterfassung.data.Questionnaire
import ch.garrenia.zeiterfassung.databinding.FragmentQuestionBinding
import ch.garrenia.zeiterfassung.extensions.toString
import ch.garrenia.zeiterfassung.helper.KeyboardHelper
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Subclasses provide the navigation targets, the view model and, through setIndex, the value of
 * currentIndex.
 */
abstract class QuestionFragment<T : Questionnaire> : MainActivityFragment() {
    abstract fun getGotoNextQuestionDirections(nextIndex: Int): NavDirections
    abstract val gotoCompletedDirections: NavDirections
    abstract val gotoIntroductionDirections: NavDirections
    abstract fun setIndex()
    protected abstract val questionsVM: QuestionsViewModelInterface<T>

    /**
     * Stays -1 until setIndex assigns it; a negative value makes the observer skip the
     * changed-questions check.
     */
    protected var currentIndex = -1
    /**
     * Question count from the latest view model emission, used only for the progress display.
     */
    private var total = 0

    /**
     * Set by the observer to the element at currentIndex; listeners test isInitialized because
     * input can arrive before the first emission.
     */
    private lateinit var question: Question
    /**
     * The same list object is handed to OptionsAdapter, so it is refilled in place with clear and
     * addAll rather than replaced.
     */
    private val options = mutableListOf<QuestionOption>()
    private var adapter: OptionsAdapter? = null

    protected var binding: FragmentQuestionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setIndex must run before anything reads currentIndex; on first creation binding is still
        // null, so the progress update below does nothing.
        setIndex()
        updateProgressBar(currentIndex, total)
        // Only true when this fragment instance already held a question, for example when it is
        // created again after leaving the view hierarchy.
        if (this::question.isInitialized) {
            setQuestionValues(question)
        }
    }

    /**
     * Final, so every subclass shares the same FragmentQuestionBinding layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            with(it) {
                // Called before any question is known, so this first adapter is single-select;
                // setQuestionValues builds it again once the question kind is known.
                setupRecyclerView(questionRecyclerView)

                questionTextInputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // nothing to do
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (!this@QuestionFragment::question.isInitialized) {
                            // Logging is skipped when no Timber tree is planted.
                            if (Timber.treeCount > 0) {
                                Timber.w("text changed before question was initialized.")
                            }
                            return
                        }
                        (question as? Question.FreeText)?.answer = s.toString("")
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // nothing to do
                    }
                })

                questionRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                    if (!this@QuestionFragment::question.isInitialized) {
                        if (Timber.treeCount > 0) {
                            Timber.w("rating changed before question was initialized.")
                        }
                        return@setOnRatingBarChangeListener
                    }
                    (question as? Question.StarRating)?.rating = rating
                }
                questionConfirmButton.setOnClickListener {
                    // Disabling the button on the first click stops a second tap from navigating
                    // twice; onResume and the early exits re-enable it.
                    if (!it.isEnabled) {
                        return@setOnClickListener
                    }
                    it.isEnabled = false
                    onConfirmButtonClicked()
                }
            }
        }

        questionsVM.element.observe(viewLifecycleOwner) { questionnaireObject ->
            questionnaireObject?.apply {

                // With a negative index there is nothing to compare, so the questions are treated
                // as unchanged.
                val questionsChanged = if (currentIndex >= 0) {
                    checkQuestionsChanged(currentIndex, this.questions)
                } else false
                if (questionsChanged) {
                    if (Timber.treeCount > 0) {
                        Timber.i("questions have changed. start over")
                    }
                    // An index outside the list or an unanswered earlier question sends the user
                    // back to the introduction, for example index 3 while question 1 is still
                    // unanswered.
                    findNavController().navigate(gotoIntroductionDirections)
                    return@observe
                }

                total = this.questions.size
                updateProgressBar(currentIndex, total)

                with(this.questions.getOrNull(currentIndex)) {
                    // An index past the end leaves the views as they were.
                    this ?: return@observe  // skip initializing the view
                    question = this
                    setQuestionValues(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button that a confirm click disabled before navigating away.
        binding?.questionConfirmButton?.isEnabled = true
    }

    override fun onStop() {
        // Hides the soft keyboard that the free text field may have opened.
        binding?.questionTextInputEditText?.also { editText ->
            activity?.window?.also {
                KeyboardHelper.hideKeyboard(it, editText)
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleared because the view is destroyed; later callbacks use binding? and become no-ops.
        binding = null
        super.onDestroyView()
    }

    /**
     * True when currentIndex is outside the question list or any question before it is unanswered;
     * for index 0 the sublist is empty, so only the range test can return true.
     */
    private fun checkQuestionsChanged(currentIndex: Int, questions: List<Question>): Boolean {
        if (currentIndex < 0 || currentIndex >= questions.size) {
            return true
        }

        return questions.subList(0, currentIndex).any { !it.answered }
    }

    private fun setQuestionValues(questionObject: Question) {
        // The adapter is built again so its multiple-choice flag matches the question now shown.
        binding?.questionRecyclerView?.also { setupRecyclerView(it) }
        setValues(questionObject)
        when (questionObject) {
            is Question.MultipleChoice -> setOptions(questionObject.options)
            is Question.SingleChoice -> setOptions(questionObject.options)
            is Question.SingleChoiceExit -> setOptions(questionObject.options)
            else -> setOptions(emptyList())
        }
    }

    /**
     * Shows exactly one input kind per question: the options list for the three choice kinds, the
     * text field for free text and the rating bar for star ratings.
     */
    private fun setValues(questionObject: Question) {
        binding?.let {
            with(it) {
                questionTitleTextView.text = questionObject.title
                questionDescriptionTextView.text = questionObject.description
                // An empty description hides the view entirely instead of leaving a blank gap.
                questionDescriptionTextView.visibility = if (questionObject.description.isNotEmpty()) View.VISIBLE else View.GONE

                val isMultiple = questionObject is Question.MultipleChoice
                questionInstruction.visibility = if (isMultiple) View.VISIBLE else View.GONE

                val isOptionQuestion =
                    isMultiple || questionObject is Question.SingleChoice || questionObject is Question.SingleChoiceExit
                questionRecyclerView.visibility = if (isOptionQuestion) View.VISIBLE else View.GONE

                val isFreeText = questionObject is Question.FreeText
                if (isFreeText) {
                    questionTextInputEditText.setText(SpannableStringBuilder((questionObject as Question.FreeText).answer))
                }
                questionTextInputLayout.visibility = if (isFreeText) View.VISIBLE else View.GONE

                val isStarRating = questionObject is Question.StarRating
                if (isStarRating) {
                    questionRatingBar.rating = (questionObject as Question.StarRating).rating
                }
                questionRatingBar.visibility = if (isStarRating) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Because the adapter shares this list, refilling it and posting a full refresh to the
     * RecyclerView's queue is enough; with no adapter yet only the list changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setOptions(options: List<QuestionOption>) {
        this.options.clear()
        this.options.addAll(options)

        if (this.adapter != null) {
            binding?.questionRecyclerView?.post {
                this.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Before a question is known the adapter is built as single-select.
        val isMultiple = this::question.isInitialized && question is Question.MultipleChoice
        adapter = OptionsAdapter(isMultiple, options)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /**
     * Copies the view state into the current question, marks it answered and hands it to
     * gotoNextQuestion.
     */
    private fun onConfirmButtonClicked() {
        if (!this::question.isInitialized) {
            binding?.questionConfirmButton?.isEnabled = true
            return
        }
        val currentQuestion = question

        when {
            currentQuestion is Question.MultipleChoice -> {
                // options holds references taken from the question, so entries are usually the
                // same objects and nothing is copied; a flag is copied only when the positions
                // hold different objects.
                options.forEachIndexed { index, option ->
                    if (currentQuestion.options[index] !== option) {
                        currentQuestion.options[index].isSelected = option.isSelected
                    }
                }
            }
            currentQuestion is Question.SingleChoice -> {
                options.forEachIndexed { index, option ->
                    if (currentQuestion.options[index] !== option) {
                        currentQuestion.options[index].isSelected = option.isSelected
                    }
                }
            }
            currentQuestion is Question.SingleChoiceExit -> {
                options.forEachIndexed { index, option ->
                    if (currentQuestion.options[index] !== option) {
                        currentQuestion.options[index].isSelected = option.isSelected
                    }
                }
            }
            currentQuestion is Question.FreeText -> {
                binding?.questionTextInputEditText?.also { editText ->
                    activity?.window?.also {window ->
                        KeyboardHelper.hideKeyboard(window, editText)
                    }
                    // Reads the field again so the stored answer matches the visible text even if
                    // no change event was received.
                    if (currentQuestion.answer != editText.text.toString("")) {
                        currentQuestion.answer = editText.text.toString("")
                    }
                }
            }
            currentQuestion is Question.StarRating -> {
                binding?.questionRatingBar?.also { ratingBar ->
                    if (currentQuestion.rating != ratingBar.rating) {
                        currentQuestion.rating = ratingBar.rating
                    }
                }
            }
        }
        // Set for every kind, so a question with no selection or empty text still counts as
        // answered.
        currentQuestion.answered = true
        gotoNextQuestion(currentIndex, currentQuestion)
    }

    /**
     * Syncs the question into the view model's questionnaire and picks the next destination; with
     * no questionnaire loaded the button is re-enabled and nothing happens.
     */
    private fun gotoNextQuestion(currentIndex: Int, question: Question) {
        val questionnaire = questionsVM.element.value
        if (questionnaire == null) {
            binding?.questionConfirmButton?.isEnabled = true
            return
        }
        updateQuestionValue(questionnaire.questions.getOrNull(currentIndex), question)
        // An exit option wins over position; otherwise, with 5 questions (lastIndex 4), index 3
        // leads to index 4 and index 4 leads to completed.
        val directions = if (checkExitOption(question)) {
            answerSkippedQuestions(questionnaire, currentIndex)
            gotoCompletedDirections
        } else if (currentIndex < questionnaire.questions.lastIndex) {
            getGotoNextQuestionDirections(currentIndex + 1)
        } else {
            gotoCompletedDirections
        }
        findNavController().navigate(directions)
    }

    /**
     * Copies the answer from the question this fragment edited into the view model's question at
     * the same index, doing nothing when both are the same object.
     */
    private fun updateQuestionValue(currentQuestion: Question?, newQuestion: Question) {
        if (currentQuestion === newQuestion) {
            return
        }
        // A missing question at that index, or a different question kind, throws
        // IllegalStateException.
        if (currentQuestion == null) {
            throw IllegalStateException("trying to edit a question that does not exist")
        }

        when {
            currentQuestion is Question.SingleChoice && newQuestion is Question.SingleChoice -> {
                updateSingleChoiceValue(newQuestion, currentQuestion)
            }
            currentQuestion is Question.SingleChoiceExit && newQuestion is Question.SingleChoiceExit -> {
                updateSingleChoiceExitValue(newQuestion, currentQuestion)
            }
            currentQuestion is Question.MultipleChoice && newQuestion is Question.MultipleChoice -> {
                updateMultipleChoiceValue(newQuestion, currentQuestion)
            }
            currentQuestion is Question.FreeText && newQuestion is Question.FreeText -> {
                updateFreeTextChoiceValue(newQuestion, currentQuestion)
            }
            currentQuestion is Question.StarRating && newQuestion is Question.StarRating -> {
                updateStarRatingChoiceValue(newQuestion, currentQuestion)
            }
            else -> throw IllegalStateException("currentQuestion (${currentQuestion::class.qualifiedName}) is not the same type as newQuestion (${newQuestion::class.qualifiedName})")
        }
        // answered is copied after the kind-specific values.
        if (currentQuestion.answered != newQuestion.answered) {
            currentQuestion.answered = newQuestion.answered
        }
    }

    /**
     * Copies isSelected flags position by position; the bare return inside forEachIndexed leaves
     * this whole method at the first position holding the same object in both lists.
     */
    private fun updateSingleChoiceValue(
        newQuestion: Question.SingleChoice,
        currentQuestion: Question.SingleChoice
    ) {
        if (newQuestion.options === currentQuestion.options) {
            return
        }
        newQuestion.options.forEachIndexed { i, option ->
            if (option === currentQuestion.options[i]) {
                return
            } else {
                currentQuestion.options[i].isSelected = option.isSelected
            }
        }
    }

    /**
     * Same per-position copy as updateSingleChoiceValue for questions that carry an exit option.
     */
    private fun updateSingleChoiceExitValue(
        newQuestion: Question.SingleChoiceExit,
        currentQuestion: Question.SingleChoiceExit
    ) {
        if (newQuestion.options === currentQuestion.options) {
            return
        }
        newQuestion.options.forEachIndexed { i, option ->
            if (option === currentQuestion.options[i]) {
                return
            } else {
                currentQuestion.options[i].isSelected = option.isSelected
            }
        }
    }

    /**
     * Same per-position copy as updateSingleChoiceValue for multiple-choice questions.
     */
    private fun updateMultipleChoiceValue(
        newQuestion: Question.MultipleChoice,
        currentQuestion: Question.MultipleChoice
    ) {
        if (newQuestion.options === currentQuestion.options) {
            return
        }
        newQuestion.options.forEachIndexed { i, option ->
            if (option === currentQuestion.options[i]) {
                return
            } else {
                currentQuestion.options[i].isSelected = option.isSelected
            }
        }
    }

    private fun updateFreeTextChoiceValue(
        newQuestion: Question.FreeText,
        currentQuestion: Question.FreeText
    ) {
        if (currentQuestion.answer  == newQuestion.answer) {
            return
        }
        currentQuestion.answer = newQuestion.answer
    }

    private fun updateStarRatingChoiceValue(
        newQuestion: Question.StarRating,
        currentQuestion: Question.StarRating
    ) {
        if (currentQuestion.rating  == newQuestion.rating) {
            return
        }
        currentQuestion.rating = newQuestion.rating
    }

    /**
     * True only for a SingleChoiceExit question whose first selected option sits at exitoption;
     * with exitoption 2 and the third option selected it returns true, while a negative exitoption
     * or no selection (index -1) returns false.
     */
    private fun checkExitOption(question: Question): Boolean {
        if (question !is Question.SingleChoiceExit) {
            return false
        }
        if (question.exitoption < 0) {
            return false
        }
        val selectedIndex = question.options.indexOfFirst { it.isSelected }
        return selectedIndex == question.exitoption
    }

    /**
     * Marks every question after the current one as answered so that choosing an exit still counts
     * as a finished questionnaire; at the last index the sublist is empty.
     */
    private fun answerSkippedQuestions(questionnaire: T, currentIndex: Int) {
        questionnaire.questions.subList(currentIndex + 1, questionnaire.questions.size).forEach {
            it.answered = true
        }
    }

    /**
     * Percentage is rounded from currentIndex * 100 / total, for example index 2 of 5 gives 40,
     * and zero questions give 0 instead of dividing by zero.
     */
    private fun updateProgressBar(currentIndex: Int, total: Int) {
        binding?.let {
            with(it) {
                questionProgressTextView.text = getString(R.string.questionnaire_questions_progress_template, currentIndex, total)
                questionProgressBar.progress = if (total != 0) {
                    ((currentIndex * 100).toDouble() / total).roundToInt()
                } else {
                    0
                }
            }
        }
    }
}
