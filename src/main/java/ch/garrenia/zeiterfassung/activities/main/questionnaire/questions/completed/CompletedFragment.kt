package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.Questionnaire
import ch.garrenia.zeiterfassung.databinding.FragmentQuestionsCompletedBinding
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A fragment representing the completed stage on the [MainActivity].
 */
@Suppress("UNCHECKED_CAST")
abstract class CompletedFragment<T: Questionnaire> : MainActivityFragment() {

    protected abstract val questionsVM: QuestionsViewModelInterface<T>
    /** the string resID of the "submit feedback" button text. */
    @get:StringRes protected abstract val buttonTextRes: Int
    /** the string resID of the "completed" headline text. */
    @get:StringRes protected abstract val titleTextRes: Int
    /** the string resID of the message in case sending the element data failed. */
    @get:StringRes protected abstract val sendErrorMessageRes: Int

    /** Directions to navigate to after the element has been sent successfully. */
    abstract val sendElementDirections: NavDirections
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    abstract suspend fun RepositoryManager.sendElementAnswers(elementId: Long, questions: List<Question>): Boolean

    protected var binding: FragmentQuestionsCompletedBinding? = null // mutable binding on purpose. That way we can safely nullify the binding object when the view is destroyed.

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuestionsCompletedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assign data to the view
        binding?.apply {
            questionsCompletedTitleTextView.setText(titleTextRes)
            questionsCompletedSubmitButton.setText(buttonTextRes)

            // Click listeners
            val questionsCompletedSubmitButton = questionsCompletedSubmitButton
            viewLifecycleOwner.bindProgressButton(questionsCompletedSubmitButton)
            questionsCompletedSubmitButton.setOnClickListener {
                // The button is disabled to block double submits while a request is running.
                // onSendFailed and onResume are the places that enable it again.
                if (!it.isEnabled) return@setOnClickListener
                it.isEnabled = false
                (it as? Button)?.showProgress {
                    progressColorRes = R.color.primary_button_font_color
                    buttonTextRes = this@CompletedFragment.buttonTextRes
                }

                // send data to backend
                sendElement(questionsVM.element.value)
            }
        }
        // update the progress
        questionsVM.element.observe(viewLifecycleOwner) { element -> updateProgressBar(element?.questions?.size ?: 0) }
    }

    /**
     * The button is enabled again when the user comes back to this page, since it stays disabled
     * after a successful send.
     */
    override fun onResume() {
        super.onResume()
        // in case the user went back to this page and back forth.
        binding?.questionsCompletedSubmitButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // The binding is cleared here so that late callbacks, which all go through binding?, touch
        // no destroyed view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows the progress as complete, i.e. all of the given number of questions done.
     */
    private fun updateProgressBar(total: Int) {
        binding?.apply {
            // Both arguments are total, so 5 questions show as 5 of 5. A progress of 100 fills the
            // bar only at the default max of 100.
            questionsCompletedProgressTextView.text = getString(R.string.questionnaire_questions_progress_template, total, total)
            questionsCompletedProgressBar.progress = 100
        }
    }

    private fun sendElement(element: T?) = lifecycleScope.launch {
        if (element == null) {
            if (Timber.treeCount > 0) Timber.e("couldn't send element. No elementId.")
            // onSendFailed runs only once the lifecycle is at least CREATED. It reads binding with
            // a null check, because the view may already be gone.
            lifecycle.withCreated { onSendFailed(sendErrorMessageRes) }
            return@launch
        }
        val elementId: Long = element.id
        // once the exit option of a question is selected, the answers of all following questions are cleared
        var exitSelected = false
        // Once a SingleChoiceExit question has its exit option selected, the answers of every
        // later question are cleared before sending. The exit question keeps its own answer, and
        // the flag is never reset, so later exit questions cannot undo it.
        element.questions.forEach { question ->
            if(exitSelected){
                removeAnswer(question)
            }else{
                exitSelected = if(question is Question.SingleChoiceExit){
                    // A negative exitoption means the question has no exit. With nothing selected,
                    // indexOfFirst returns -1, which never matches a non-negative exitoption.
                    question.exitoption >= 0 && question.options.indexOfFirst { option -> option.isSelected } == question.exitoption
                }else{
                    false
                }
            }
        }
        val success = try {
            // update the backend
            withContext(Dispatchers.IO) {
                // This yields null when there is no application or repository manager. The check
                // after the try treats that the same as a false result.
                intranetApplication?.repositoryManager?.sendElementAnswers(elementId, element.questions) ?: return@withContext null
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't send element.")
            lifecycle.withCreated { onSendFailed(sendErrorMessageRes) }
            return@launch
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't send element.")
            lifecycle.withCreated { onSendFailed(sendErrorMessageRes) }
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't send element.")
            // A missing permission gets its own message instead of sendErrorMessageRes.
            lifecycle.withCreated { onSendFailed(R.string.general_error_backend_missing_permission) }
            return@launch
        } catch (e: UserDeactivatedException) {
            // A deactivated user is logged out and no error snackbar is shown.
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return@launch
        }
        // Both false and null count as failure. Only true navigates away.
        if (success != true) { // success may be null in case there's no repositoryManager available
            if (Timber.treeCount > 0) Timber.e("couldn't send element.")
            lifecycle.withCreated { onSendFailed(sendErrorMessageRes) }
        }else{
            mainActivity?.updateBadgesAsync()
            findNavController().navigate(sendElementDirections)
        }
    }

    /**
     * This changes the question objects in place, so cleared answers are sent and also stay
     * cleared in the view model's element.
     */
    internal fun removeAnswer(question: Question){
        when (question) {
            is Question.SingleChoice -> question.options.forEach { option -> option.isSelected = false }
            is Question.SingleChoiceExit -> question.options.forEach { option -> option.isSelected = false }
            is Question.MultipleChoice -> question.options.forEach { option -> option.isSelected = false}
            is Question.FreeText -> question.answer = ""
            is Question.StarRating -> question.rating = 0f
        }
    }

    /**
     * Notifies the user that sending the results has failed.
     */
    @CallSuper
    open fun onSendFailed(@StringRes messageRes: Int) {
        binding?.apply {
            questionsCompletedSubmitButton.isEnabled = true
            questionsCompletedSubmitButton.hideProgress(buttonTextRes)

            Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
        }
    }

}
