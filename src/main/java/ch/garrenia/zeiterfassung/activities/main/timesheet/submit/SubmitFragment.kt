/*
 * Shows a confirmation screen for submitting the timesheet of the date given in the navigation
 * arguments, with a pre-submit group (submit and cancel) and a post-submit group (finish). A
 * submit click disables the button, shows a spinner on it and starts sendSubmit, which calls the
 * repository on the IO dispatcher. On success isSubmitted is set and updateUIState swaps the
 * groups. On a false or null result, or a caught I/O, JSON or permission error, sendFailed shows a
 * snackbar and re-enables the button, while a deactivated user is logged out. isSubmitted is the
 * shared state that onViewCreated, onResume and updateUIState read to decide which buttons are
 * enabled.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentTimesheetSubmitBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubmitFragment : MainActivityFragment() {

    private val submitArgs by navArgs<SubmitFragmentArgs>()

    /**
     * Lives on the fragment, not the view, so when the view is recreated onViewCreated applies it
     * again and the screen keeps the submitted state.
     */
    var isSubmitted = false

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through safe calls
     * and does nothing once the view is gone.
     */
    var binding: FragmentTimesheetSubmitBinding? = null

    /**
     * Read at click time, and throws if the navigation argument is null.
     */
    private val timesheetDate: String
        get() = submitArgs.timesheetDate!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimesheetSubmitBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            setupSubmitButton(timesheetSubmitSubmitButton)
            setupCancelButton(timesheetSubmitCancelButton)
            setupFinishButton(timesheetSubmitFinishButton)
        }

        updateUIState(isSubmitted, submitArgs.isTimesheetInPast)
    }

    override fun onResume() {
        super.onResume()
        // Restores the enabled flags that the click listeners switch off, so a screen shown again
        // matches isSubmitted.
        binding?.timesheetSubmitSubmitButton?.isEnabled = !isSubmitted
        binding?.timesheetSubmitCancelButton?.isEnabled = !isSubmitted
        binding?.timesheetSubmitFinishButton?.isEnabled = isSubmitted
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    private fun setupSubmitButton(submitButton: Button) {
        // Ties the button to the view lifecycle, which the progress-button library needs before
        // showProgress and hideProgress are used on it.
        viewLifecycleOwner.bindProgressButton(submitButton)
        submitButton.setOnClickListener {
            // The listener disables its own button, so a repeated tap during a send returns here
            // and cannot start a second request.
            if (!it.isEnabled) return@setOnClickListener
            it.isEnabled = false
            val date = timesheetDate

            if (Timber.treeCount > 0) Timber.d("submit clicked for date: $date")

            (it as Button).showProgress {
                // Uses the same label as updateUIState, so the text shown beside the spinner does
                // not change.
                buttonTextRes = if (submitArgs.isTimesheetInPast) {
                    R.string.timesheet_submit_finished_week_submit_text
                } else {
                    R.string.timesheet_submit_unfinished_week_submit_text
                }
                progressColorRes = R.color.primary_button_font_color
            }

            // The returned Job is not kept, so nothing cancels the send when the user leaves.
            sendSubmit(date)
        }
    }

    private fun setupCancelButton(cancelButton: Button) {
        cancelButton.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            it.isEnabled = false

            if (Timber.treeCount > 0) Timber.d("cancel clicked")
            // Leaves without sending anything; the button was disabled above so a double tap
            // cannot pop twice.
            findNavController().popBackStack()
        }
    }

    private fun setupFinishButton(finishButton: Button) {
        finishButton.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            it.isEnabled = false

            if (Timber.treeCount > 0) Timber.d("finish clicked")
            findNavController().navigate(SubmitFragmentDirections.actionTimesheetSubmitted())
        }
    }

    /**
     * Example: isSubmitted false and isTimesheetInPast true show the pre-submit group with the
     * finished-week title and label, enable submit and cancel, and disable finish.
     */
    internal fun updateUIState(isSubmitted: Boolean, isTimesheetInPast: Boolean) {
        binding?.timesheetSubmitPreSubmitGroup?.visibility = if (isSubmitted) GONE else VISIBLE
        binding?.timesheetSubmitPostSubmitGroup?.visibility = if (isSubmitted) VISIBLE else GONE

        binding?.timesheetSubmitTitlePreSubmit?.setText(
            if (isTimesheetInPast) {
                R.string.timesheet_submit_title_finished_week_text
            } else {
                R.string.timesheet_submit_title_unfinished_week_text
            }
        )
        binding?.timesheetSubmitSubmitButton?.setText(
            if (isTimesheetInPast) {
                R.string.timesheet_submit_finished_week_submit_text
            } else {
                R.string.timesheet_submit_unfinished_week_submit_text
            }
        )
        binding?.timesheetSubmitSubmitButton?.isEnabled = !isSubmitted
        binding?.timesheetSubmitCancelButton?.isEnabled = !isSubmitted
        binding?.timesheetSubmitFinishButton?.isEnabled = isSubmitted
    }

    private fun sendSubmit(date: String): Job {
        // Runs in the fragment's lifecycleScope rather than the view's, so the request can finish
        // after the view is destroyed; the safe calls on binding then skip the UI updates.
        return lifecycleScope.launch {
            try {
                val isSent = withContext(Dispatchers.IO) {
                    // The result is null when intranetApplication or repositoryManager is null.
                    intranetApplication?.repositoryManager?.sendTimesheetSubmit(date)
                }

                // Both false and null count as failure, so a missing repository is reported like a
                // failed send.
                if (isSent != true) {
                    withContext(Dispatchers.Main) { sendFailed(R.string.timesheet_submit_error_send, null) }
                } else {
                    // Set before touching the UI, so the state holds even if no view is left to
                    // update.
                    isSubmitted = true

                    withContext(Dispatchers.Main) {
                        binding?.timesheetSubmitSubmitButton?.hideProgress(
                            if (submitArgs.isTimesheetInPast) {
                                R.string.timesheet_submit_finished_week_submit_text
                            } else {
                                R.string.timesheet_submit_unfinished_week_submit_text
                            }
                        )
                        updateUIState(isSubmitted, submitArgs.isTimesheetInPast)
                    }
                }
            } catch (ex: IOException) {
                withContext(Dispatchers.Main) { sendFailed(R.string.timesheet_submit_error_send, ex) }
            } catch (ex: JsonDataException) {
                withContext(Dispatchers.Main) { sendFailed(R.string.timesheet_submit_error_send, ex) }
            } catch (ex: MissingPermissionException) {
                withContext(Dispatchers.Main) { sendFailed(R.string.general_error_backend_missing_permission, ex) }
            } catch (ex: UserDeactivatedException) {
                // This branch does not call sendFailed, so no snackbar is shown and the submit
                // button stays disabled.
                if (Timber.treeCount > 0) Timber.i(ex, "user deactivated")
                mainActivity?.logout()
            }
        }
    }

    /**
     * Logs the error, shows the message and re-enables submit with its label restored, and leaves
     * isSubmitted false so the user can retry. With no view, only the logging happens.
     */
    internal fun sendFailed(@StringRes messageRes: Int, ex: Exception?) {
        if (Timber.treeCount > 0) Timber.e(ex, "couldn't send that timesheet should be submitted")
        binding?.run {
            Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
            timesheetSubmitSubmitButton.isEnabled = true
            timesheetSubmitSubmitButton.hideProgress(
                if (submitArgs.isTimesheetInPast) {
                    R.string.timesheet_submit_finished_week_submit_text
                } else {
                    R.string.timesheet_submit_unfinished_week_submit_text
                }
            )
        }
    }
}
