/*
 * Loads a Sendbird chat session behind the activity's loading screen, then navigates on to the
 * chat, or reports the failure and offers a retry. onCreate starts the first attempt on a
 * background coroutine, and the retry button starts later ones. An attempt reuses an existing
 * Sendbird user, or reads the locally stored user ID, fetches a session token remotely (falling
 * back to the stored one) and connects. Results reach the UI only after lifecycle gates. The
 * shared isLoading flag keeps attempts from overlapping, and binding is null whenever no view
 * exists, so UI updates are then skipped.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentChatLoadingBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.SendbirdHelper
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Fragment which loads the sendbird chat, without showing the chat. If it
 * successfully loads the chat, it navigates on to the chat.
 */
class ChatLoadingFragment : MainActivityFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check.
     */
    private var binding: FragmentChatLoadingBinding? = null

    private val navArguments: ChatLoadingFragmentArgs by navArgs()

    /**
     * Set before each attempt and cleared only by failedToLogin; a successful connection leaves it
     * set because the fragment navigates away.
     */
    private var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainActivity?.setLoadingScreenVisibility(true)

        isLoading = true
        // onCreateView runs after onCreate, so binding is normally still null here; onViewCreated
        // applies the same button state once the view exists.
        binding?.let { setButtonLoadingState(it.chatLoadingRetryButton) }
        // Started in onCreate rather than onViewCreated, so recreating the view does not start a
        // second automatic attempt.
        lifecycleScope.launch(Dispatchers.Default) { attemptConnectingToSendbird() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChatLoadingBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Binds the progress animation to the view's lifecycle, so it stops when the view is
            // destroyed.
            viewLifecycleOwner.bindProgressButton(it.chatLoadingRetryButton)
            setButtonLoadingState(it.chatLoadingRetryButton)
            it.chatLoadingRetryButton.setOnClickListener { button ->
                if (!button.isEnabled || isLoading) return@setOnClickListener
                isLoading = true
                button.isEnabled = false
                (button as? Button)?.showProgress {
                    buttonTextRes = R.string.general_retry_button
                    progressColorRes = R.color.primary_button_font_color
                }
                lifecycleScope.launch(Dispatchers.Default) { attemptConnectingToSendbird() }
            }
        }
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    @VisibleForTesting
    internal suspend fun attemptConnectingToSendbird() {
        // An already connected user skips the token and connect steps; withCreated suspends until
        // the fragment has reached at least CREATED.
        if (SendbirdChat.getCurrentUser() != null) {
            lifecycle.withCreated {
                onConnectSucceeded()
            }
            return
        }

        // A missing repository, user or ID all give null here and take the same error path as an
        // empty ID.
        val userId = intranetApplication?.repositoryManager?.loadUserLocal()?.sendbirdUserId
        if (userId.isNullOrEmpty()) {
            if (Timber.treeCount > 0) {
                Timber.w("Can't login to sendbird because userId is not available.")
            }

            // Only call failedToLogin if lifecycle state has at least reached CREATED
            lifecycle.withCreated {
                failedToLogin(R.string.chat_loading_error_sendbird_login)
            }

            return
        }

        var sessionToken: String

        try {
            // A null or empty remote token counts as a failure and falls back to the stored token;
            // the inner return exits the whole method because the fallback has already reported
            // the error.
            sessionToken =
                intranetApplication?.repositoryManager?.loadSendbirdSessionTokenStringRemote()
                    .takeUnless { it.isNullOrEmpty() }
                    ?: run {
                        if (Timber.treeCount > 0) {
                            Timber.w("Can't load Sendbird session token.")
                        }

                        attemptLoadingTokenLocally(R.string.chat_loading_error_sendbird_login)
                            ?: return
                    }
        } catch (jsonDataException: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.w(jsonDataException, "Can't load Sendbird session token.")
            }

            sessionToken = attemptLoadingTokenLocally(R.string.chat_loading_error_sendbird_login)
                ?: return
        } catch (ioException: IOException) {
            if (Timber.treeCount > 0) {
                Timber.w(ioException, "Can't load Sendbird session token.")
            }

            sessionToken = attemptLoadingTokenLocally(R.string.chat_loading_error_sendbird_login)
                ?: return
        } catch (missingPermissionException: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.w(missingPermissionException, "Can't load Sendbird session token.")
            }

            // Uses a permission-specific message instead of the generic login error, though it
            // still tries the stored token first.
            sessionToken =
                attemptLoadingTokenLocally(R.string.general_error_backend_missing_permission)
                    ?: return
        } catch (userDeactivatedException: UserDeactivatedException) {
            // A deactivated user gets no fallback: the activity logs out and no error message or
            // retry is offered.
            Timber.i(userDeactivatedException)

            lifecycle.withCreated { mainActivity?.logout() }
            return
        }

        try {
            // Any SendbirdException here ends the attempt with the generic login error.
            SendbirdHelper.connectUser(userId, sessionToken)
        } catch (e: SendbirdException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "Can't login to sendbird.")
            }

            // Only call failedToLogin if lifecycle state has at least reached CREATED
            lifecycle.withCreated {
                failedToLogin(R.string.chat_loading_error_sendbird_login)
            }
            return
        }

        // Only call onConnectSucceeded once the fragment is RESUMED, so it is the current destination
        lifecycle.withResumed {
            onConnectSucceeded()
        }
    }

    /**
     * Attempts loading the Sendbird session token locally, as a fallback for when loading it
     * remotely fails. Takes the ID of the error message to display if loading the token locally
     * failed.
     */
    private suspend fun attemptLoadingTokenLocally(@StringRes errorMessageResId: Int): String? {
        // A null repository or an empty stored token both lead to failedToLogin with the caller's
        // message; a null return tells the caller to stop.
        val sessionToken = intranetApplication?.repositoryManager?.loadSendbirdSessionTokenLocal()
        if (!sessionToken.isNullOrEmpty()) return sessionToken

        // Only call failedToLogin if lifecycle state has at least reached CREATED
        lifecycle.withCreated {
            failedToLogin(errorMessageResId)
        }

        return null
    }

    @VisibleForTesting
    internal fun failedToLogin(@StringRes errorMessage: Int) {
        // Hides the loading screen, shows the message and returns the retry button to its idle
        // state; without a view only the flag and the loading screen change.
        mainActivity?.setLoadingScreenVisibility(false)

        binding?.let {
            Snackbar.make(it.root, errorMessage, Snackbar.LENGTH_LONG).show()
            it.chatLoadingRetryButton.isEnabled = true
            it.chatLoadingRetryButton.hideProgress(R.string.general_retry_button)
        }

        // Clearing the flag lets the retry button start a new attempt.
        isLoading = false
    }

    @VisibleForTesting
    internal fun onConnectSucceeded() {
        val direction = ChatLoadingFragmentDirections.actionChatLoadingFinished()
        // Navigates first, then optionally opens a single channel; an empty or missing
        // chatChannelUrl means only the navigation happens.
        findNavController().navigate(direction)

        val channelUrl = navArguments.chatChannelUrl
        if (!channelUrl.isNullOrEmpty()) {
            // getChannelActivityIntent builds the intent from the channel URL passed in the
            // navigation arguments.
            startActivity(SendbirdHelper.getChannelActivityIntent(requireContext(), channelUrl))
        }
    }

    private fun setButtonLoadingState(button: Button) {
        // While loading, the button stays disabled and shows a spinner in the primary font colour;
        // otherwise it is enabled and shows the retry text again.
        button.isEnabled = !isLoading
        if (isLoading) button.showProgress {
            buttonTextRes = R.string.general_retry_button
            progressColorRes = R.color.primary_button_font_color
        } else {
            button.hideProgress(R.string.general_retry_button)
        }
    }
}
