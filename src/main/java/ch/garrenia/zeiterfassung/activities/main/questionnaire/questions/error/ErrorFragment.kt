/*
 * shows a questionnaire loading error with a refresh button, and on success navigates to the
 * introduction. subclasses supply the remote loader, the view model, the error text and the
 * navigation target. loading starts in onCreate, runs on the IO dispatcher inside lifecycleScope,
 * posts the result to the view model's element, and then navigates. on failure it hides the
 * loading screen and re-enables the refresh button. the button is disabled on click and re-enabled
 * in onResume or after a failure, so only one reload runs per click.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Questionnaire
import ch.garrenia.zeiterfassung.databinding.FragmentQuestionsErrorBinding
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * fragment for displaying questionnaire loading errors. provides a refresh-button to reload the
 * element.
 */
abstract class ErrorFragment<T : Questionnaire> : MainActivityFragment() {

    /**
     * stays -1 until a subclass assigns it; the refresh button reloads with whatever value it
     * holds at click time.
     */
    protected var enrollmentId = -1L

    /**
     * the binding for the views.
     */
    protected var binding: FragmentQuestionsErrorBinding? = null

    /**
     * loads the element; called in onCreate
     */
    abstract fun loadElement()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // runs before any view exists, so the failure paths use withCreated and null-safe binding
        // access.
        this.loadElement()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate view and link variables to views
        binding = FragmentQuestionsErrorBinding.inflate(inflater, container, false)
        // the assignment on the previous line makes binding non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // set error text
            questionsErrorTextView.setText(this@ErrorFragment.errorTextRes)

            // add onclick actions to buttons
            questionsErrorRefreshButton.setOnClickListener {
                // ignores clicks that arrive while a reload started by this button is still
                // pending.
                if (!it.isEnabled) {
                    return@setOnClickListener
                }
                it.isEnabled = false
                loadElement(this@ErrorFragment.enrollmentId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // re-enables the button after returning to this fragment, for example after navigating
        // back from the introduction.
        binding?.questionsErrorRefreshButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // drops the view references so they are not kept after the view is gone; later callbacks
        // reach the binding only through null checks.
        binding = null
        super.onDestroyView()
    }

    /**
     * reloads the element
     */
    protected fun loadElement(elementId: Long) : Job {
        // the job belongs to lifecycleScope, so it is cancelled when the fragment is destroyed.
        return lifecycleScope.launch {
            mainActivity?.setLoadingScreenVisibility(true)
            mainActivity?.updateBadgesAsync()

            try {
                val element = withContext(Dispatchers.IO) {
                    // a missing application or repository manager yields null, which is handled
                    // the same way as a failed load.
                    val app = intranetApplication ?: return@withContext null
                    val rm = app.repositoryManager ?: return@withContext null

                    rm.loadElementRemote(elementId)
                }

                if (element == null) {
                    // logs only when at least one Timber tree is planted.
                    if (timber.log.Timber.treeCount > 0) { Timber.e("couldn't load element.") }
                    // withCreated suspends until the lifecycle is at least CREATED before updating
                    // the UI.
                    withCreated { onLoadingFailed() }
                    return@launch
                }
                (this@ErrorFragment.questionsVM.element as MutableLiveData<T>).postValue(element)
                this@ErrorFragment.onLoadingSucceeded()

            } catch (e: IOException) {
                if (timber.log.Timber.treeCount > 0) { Timber.e(e, "couldn't load element.") }
                withCreated { onLoadingFailed() }

            } catch(e: JsonDataException) {
                if (timber.log.Timber.treeCount > 0) { Timber.e(e, "couldn't load element.") }
                withCreated { onLoadingFailed() }

            } catch(e: MissingPermissionException) {
                if (timber.log.Timber.treeCount > 0) { Timber.e(e, "couldn't load element.") }
                withCreated { onLoadingFailed() }

            } catch (e: UserDeactivatedException) {
                if (timber.log.Timber.treeCount > 0) { Timber.i(e, "user deactivated") }
                // a deactivated user is logged out instead of being shown the retry state, and
                // this branch does not hide the loading screen.
                mainActivity?.logout()
            }
        }

    }

    /**
     * provides functionality for the loading of the inheriting class
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    abstract suspend fun RepositoryManager.loadElementRemote(elementId: Long) : T?

    protected abstract val questionsVM: QuestionsViewModelInterface<T>

    /**
     * defines the text resource (see strings.xml) for the error displayed if the loading of the
     * element fails for any reason.
     */
    @get:StringRes
    protected abstract val errorTextRes: Int

    /**
     * the navigation target used once an element has loaded.
     */
    abstract val gotoIntroductionDirections: NavDirections

    /**
     * called if loading failed
     */
    private fun onLoadingFailed() {
        mainActivity?.setLoadingScreenVisibility(false)
        // lets the user retry after a failed reload.
        binding?.questionsErrorRefreshButton?.isEnabled = true
    }

    /**
     * called if loading succeeded
     */
    private fun onLoadingSucceeded() {
        // navigates away first, then hides the loading screen shown by loadElement.
        this@ErrorFragment.findNavController().navigate(this.gotoIntroductionDirections)
        mainActivity?.setLoadingScreenVisibility(false)
    }

}
