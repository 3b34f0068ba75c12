/*
 * Sends an idea message, optionally anonymized, through the application's repository manager, then
 * moves to a success destination. The view binding lives from onCreateView until onDestroyView,
 * and every later access is a null-safe call, so work that finishes after the view is gone leaves
 * the UI alone. The submit button also guards against a second send: submitIdea disables it and
 * shows progress, and only sendFailed or onResume turn it back on. The request runs on the IO
 * dispatcher, and each outcome except deactivation switches back to Main before touching views.
 */
package ch.garrenia.zeiterfassung.activities.main.ideaBox.form

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentIdeaBoxFormBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class IdeaBoxFormFragment : MainActivityFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * keeps no reference to the destroyed view tree.
     */
    private var binding: FragmentIdeaBoxFormBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentIdeaBoxFormBinding.inflate(inflater, container, false)
        // Safe because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { bnd ->
            hideKeyboardViews.add(bnd.ideaBoxFormMessageTextInput)

            // Ties the progress button to the view lifecycle, so its progress state is released
            // along with the view.
            viewLifecycleOwner.bindProgressButton(bnd.ideaBoxFormSubmitButton)

            bnd.ideaBoxFormSubmitButton.setOnClickListener { submitIdea() }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enables submission on return to this screen, for example after coming back from the
        // success destination, because sendSucceeded leaves the button disabled.
        binding?.ideaBoxFormSubmitButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Empties the registered keyboard views before the binding is dropped, so the list holds
        // no views from the destroyed layout.
        hideKeyboardViews.clear()
        binding = null
        super.onDestroyView()
    }

    private fun submitIdea() {
        // Ignores repeated clicks while a send is running; it also returns when the binding is
        // null, because null is not equal to true.
        if (binding?.ideaBoxFormSubmitButton?.isEnabled != true) {
            return
        }

        binding?.ideaBoxFormSubmitButton?.isEnabled = false
        binding?.ideaBoxFormSubmitButton?.showProgress {
            progressColorRes = R.color.primary_button_font_color
            buttonTextRes = R.string.idea_box_form_submit_button
        }
        val message = binding?.ideaBoxFormMessageTextInput?.text?.toString()
        val anonymize = binding?.ideaBoxFormAnonymizeCheckBox?.isChecked
        // Blank input fails before any request is made, and sendFailed then hides the progress and
        // re-enables the button disabled just above.
        if (message.isNullOrBlank()) {
            if (Timber.treeCount > 0) {
                Timber.d("message was null or blank. null: ${message == null}, empty: ${message.isNullOrEmpty()}, blank: ${message.isNullOrBlank()}")
            }
            sendFailed(R.string.idea_box_form_error_submit_empty)
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null application or repository manager gives null here, which takes the
                // failure branch; a null anonymize counts as false.
                val succeeded = intranetApplication?.repositoryManager
                    ?.sendIdeaBoxIdea(message, anonymize == true)

                if (succeeded == true) {
                    withContext(Dispatchers.Main) {
                        sendSucceeded()
                    }
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.e("couldn't send idea.")
                    }
                    withContext(Dispatchers.Main) {
                        sendFailed(R.string.idea_box_form_error_submit)
                    }

                }
            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't send idea.")
                }
                withContext(Dispatchers.Main) {
                    sendFailed(R.string.idea_box_form_error_submit)
                }
            } catch (ex: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't send idea.")
                }
                withContext(Dispatchers.Main) {
                    sendFailed(R.string.idea_box_form_error_submit)
                }
            } catch (ex: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't send idea.")
                }
                withContext(Dispatchers.Main) {
                    sendFailed(R.string.general_error_backend_missing_permission)
                }
            } catch (ex: UserDeactivatedException) {
                if (Timber.treeCount > 0) {
                    Timber.i("user deactivated")
                }
                // No sendFailed runs on this path, so the button stays disabled with progress
                // shown.
                mainActivity?.logout()
            }
        }
    }

    /**
     * Does nothing once the view is gone; otherwise it shows the message and restores the button
     * label and enabled state so the user can retry.
     */
    fun sendFailed(@StringRes messageRes: Int) {
        binding?.let { binding ->
            Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_SHORT).show()

            binding.ideaBoxFormSubmitButton.hideProgress(R.string.idea_box_form_submit_button)
            binding.ideaBoxFormSubmitButton.isEnabled = true
        }
    }

    fun sendSucceeded() {
        // Resets the form so it starts empty if this screen is shown again.
        binding?.ideaBoxFormMessageTextInput?.text = SpannableStringBuilder("")
        binding?.ideaBoxFormAnonymizeCheckBox?.isChecked = false

        binding?.ideaBoxFormMessageTextInput?.clearFocus()

        // The submit button stays disabled after this navigation until onResume runs on return.
        findNavController().navigate(IdeaBoxFormFragmentDirections.actionIdeaBoxSendSuccessful())
    }
}
