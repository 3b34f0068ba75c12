/*
 * Shows one phonebook entry as a list of detail rows built from the entry selected in the
 * phonebook nav-graph ViewModel, and turns taps on those rows into an email, a dial or a Sendbird
 * chat. The rows live in a mutable list that the adapter holds by reference, so setupContent
 * clears and refills it and then notifies the adapter. A single boolean gate blocks further taps
 * while an action runs; failure paths reopen it, and onResume reopens it after returning from an
 * external activity. Opening a chat checks both user IDs and shows the loading screen. It then
 * connects on a background dispatcher if no Sendbird user is current, fetching a session token
 * remotely with a local fallback. After that it switches to Main to build and start the chat
 * intent, and onResume disconnects the Sendbird user again.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entry

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.MainViewModel
import ch.garrenia.zeiterfassung.activities.main.phonebook.PhonebookViewModel
import ch.garrenia.zeiterfassung.data.PhonebookEntry
import ch.garrenia.zeiterfassung.databinding.FragmentPhonebookEntryBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.SendbirdHelper

import com.google.android.material.snackbar.Snackbar
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class EntryFragment : MainActivityFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so later callbacks go through binding?.
     * and skip their snackbar when the view is already gone.
     */
    private var binding: FragmentPhonebookEntryBinding? = null
    private val sharedVM: MainViewModel by activityViewModels()
    /**
     * Scoped to the phonebook navigation graph, so the entry picked on the list screen is still
     * available here after navigating.
     */
    private val phonebookViewModel: PhonebookViewModel by navGraphViewModels(R.id.main_nav_graph_phonebook)
    private var phonebookEntry: PhonebookEntry? = null
    /**
     * Tap gate: false until onResume, set false by each accepted tap, and set true again only by a
     * failure path, an INFO tap or the next onResume.
     */
    private var phonebookEntryElementsClickable: Boolean = false
    /**
     * The adapter gets this same list instance in setupRecyclerView, so any change here must be
     * followed by an adapter notification.
     */
    private val phonebookEntryDetails = mutableListOf<EntryDetailElement>()
    private lateinit var adapter: EntryDetailsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPhonebookEntryBinding.inflate(inflater, container, false)
        // RecyclerView Setup
        setupRecyclerView(binding.phonebookEntryRecyclerView)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null; setupContent then shows only the profile picture row and the placeholder
        // name.
        phonebookEntry = phonebookViewModel.selectedPhonebookEntry
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a chat activity, so a connection made
        // for opening a chat does not outlive it.
        disconnectSendbirdUser()
        // Hide Loadingscreen
        getMainActivity()?.setLoadingScreenVisibility(false)
        // A successful email, dial or chat launch leaves the gate closed, and this line reopens it
        // when the user comes back.
        phonebookEntryElementsClickable = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = EntryDetailsAdapter(phonebookEntryDetails, ::onDetailClicked)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    internal fun onDetailClicked(detail: EntryDetailElement.Detail) {
        // Drops taps while another action is still in progress, such as a double tap before the
        // external activity appears.
        if (phonebookEntryElementsClickable.not()) return
        phonebookEntryElementsClickable = false

        when (detail.type) {
            EntryDetailType.EMAIL -> emailPressed(detail.text)
            EntryDetailType.PHONE -> phoneNumberPressed(detail.text)
            // INFO rows start no action, so the gate is reopened at once.
            EntryDetailType.INFO -> phonebookEntryElementsClickable = true
            // additionalData values are untyped, so openChatPressed checks that this one is a
            // non-empty String before using it.
            EntryDetailType.CHAT -> openChatPressed(
                detail.additionalData.get(
                    sendbirdUserIdKey
                )
            )
        }
    }

    private fun setupContent() {
        // Clearing first keeps rows from being duplicated when the view is created again, for
        // example after coming back from the back stack.
        phonebookEntryDetails.clear()

        // prepare entryDetails
        phonebookEntryDetails.add(EntryDetailElement.ProfilePicture(phonebookEntry?.profileImageUrl))
        // With no entry or no combined name, the row shows the placeholder string from resources.
        phonebookEntryDetails.add(
            EntryDetailElement.Name(
                phonebookEntry?.combinedName?.toString()
                    ?: getString(R.string.general_person_name_placeholder)
            )
        )
        // The order of these calls sets the row order. Empty fields add no row, so an entry with
        // only an email and a mobile number yields picture, name, email and mobile, plus chat if
        // it is enabled.
        addDetail(
            type = EntryDetailType.EMAIL, label = R.string.phonebook_entry_email_label,
            nullableString = this.phonebookEntry?.email
        )
        addDetail(
            type = EntryDetailType.PHONE, label = R.string.phonebook_entry_telephone_label,
            nullableString = phonebookEntry?.phoneNumber
        )
        addDetail(
            type = EntryDetailType.PHONE,
            label = R.string.phonebook_entry_mobile_label,
            nullableString = phonebookEntry?.mobilePhoneNumber
        )
        addDetail(
            type = EntryDetailType.PHONE,
            label = R.string.phonebook_entry_emergency_label,
            nullableString = phonebookEntry?.emergencyPhoneNumber
        )
        addDetail(
            type = EntryDetailType.INFO,
            label = R.string.phonebook_entry_workplace_label,
            nullableString = phonebookEntry?.workplace
        )
        addDetail(
            type = EntryDetailType.INFO,
            label = R.string.phonebook_entry_profession_label,
            nullableString = phonebookEntry?.profession
        )
        addDetail(
            type = EntryDetailType.INFO,
            label = R.string.phonebook_entry_costcenter_label,
            nullableString = phonebookEntry?.costCenter
        )
        // The chat row comes last and depends on both the chat module visibility and the entry's
        // Sendbird user ID.
        addChatButton(phonebookEntry?.sendbirdUserId)

        // update adapter
        binding?.phonebookEntryRecyclerView?.post { adapter.notifyDataSetChanged() }
    }

    private fun emailPressed(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto URI carries no address. The recipient goes in the EXTRA_EMAIL array
            // instead.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        // A null result means no installed app handles the intent. Then a snackbar is shown and
        // the gate is reopened, because no activity will trigger onResume.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            if (Timber.treeCount > 0) Timber.w("couldn't find an Activity to send email.")
            binding?.let {
                Snackbar.make(
                    it.root,
                    getString(R.string.phonebook_entry_error_send_email),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            phonebookEntryElementsClickable = true
        }
    }

    private fun phoneNumberPressed(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            data = Uri.parse("tel:$phoneNumber")
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            if (Timber.treeCount > 0) Timber.w("couldn't find an Activity to dial the phone number.")
            binding?.let {
                Snackbar.make(
                    it.root,
                    getString(R.string.phonebook_entry_error_dial_phone_number),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            phonebookEntryElementsClickable = true
        }
    }

    private fun openChatPressed(targetSendbirdUserId: Any?) {
        // check if target userId is given
        if (targetSendbirdUserId == null || targetSendbirdUserId !is String || targetSendbirdUserId.isEmpty()) {
            if (Timber.treeCount > 0) Timber.w("target sendbirdUserId was lost.")
            binding?.let {
                Snackbar.make(
                    it.root,
                    R.string.phonebook_entry_error_open_chat,
                    Snackbar.LENGTH_LONG
                ).show()
            }
            phonebookEntryElementsClickable = true
            return // no userId
        }

        // check if own userId is available
        val sendbirdUserId =
            getIntranetApplication()?.repositoryManager?.loadUserLocal()?.sendbirdUserId
        // The current user's own Sendbird ID comes from the locally stored user, and the chat
        // cannot be opened without it.
        if (sendbirdUserId.isNullOrEmpty()) {
            if (Timber.treeCount > 0) Timber.w("couldn't get sendbirdUserId of the current user.")
            binding?.let {
                Snackbar.make(
                    it.root,
                    R.string.phonebook_entry_error_open_chat,
                    Snackbar.LENGTH_LONG
                ).show()
            }
            phonebookEntryElementsClickable = true
            return // no userId
        }

        // proceed to open chatIntent
        getMainActivity()?.setLoadingScreenVisibility(true)
        // Runs on Dispatchers.Default because the login path calls the repository and Sendbird.
        // lifecycleScope cancels it when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            // Called on Main only after a connection exists, so openChat can safely touch the
            // context and views.
            attemptConnectingToSendbird {
                openChat(
                    currentSendbirdUserId = sendbirdUserId,
                    targetSendbirdUserId = targetSendbirdUserId
                )
            }
        }
    }


    // Utility methods
    private fun addDetail(
        type: EntryDetailType,
        @StringRes label: Int,
        nullableString: String?
    ) {
        if (nullableString.isNullOrEmpty()) return
        phonebookEntryDetails.add(
            EntryDetailElement.Detail(
                type = type,
                label = label,
                text = nullableString
            )
        )

    }

    private fun addChatButton(sendbirdUserId: String?) {
        if (sharedVM.moduleVisibilities.value?.chat != true) return
        if (sendbirdUserId.isNullOrEmpty()) return

        phonebookEntryDetails.add(
            EntryDetailElement.Detail(
                type = EntryDetailType.CHAT,
                label = R.string.phonebook_entry_chat_label,
                text = getString(R.string.phonebook_entry_chat_value),
                additionalData = mapOf(Pair(sendbirdUserIdKey, sendbirdUserId))
            )
        )
    }


    // Sendbird Chat Module
    private suspend fun attemptConnectingToSendbird(onConnectSucceeded: () -> Unit) {
        // Check for existing sendbirdUser > no further login needed, proceed
        if (SendbirdChat.getCurrentUser() != null) {
            // A current Sendbird user means a connection already exists, so login is skipped.
            withContext(Dispatchers.Main) {
                onConnectSucceeded.invoke()
            }
            return
        }

        // DO Login (require sendbirdUserId and (newest) sessionToken)
        // get sendbirdUserId
        val sendbirdUserId =
            getIntranetApplication()?.repositoryManager?.loadUserLocal()?.sendbirdUserId
        // Failure is reported on Main, because failedToLoginToSendbird touches the loading screen
        // and the snackbar.
        if (sendbirdUserId.isNullOrEmpty()) {
            if (Timber.treeCount > 0) Timber.w("Can't login to sendbird because userId is not available.")
            withContext(Dispatchers.Main) {
                failedToLoginToSendbird(R.string.chat_loading_error_sendbird_login)
            }
            return
        }

        // get (newest) sendbirdToken
        val sendbirdSessionToken = try {
            // The remote token is preferred. An empty result or a caught exception falls back to
            // the locally stored token, and `?: return` ends the whole login, because
            // attemptLoadingSendbirdTokenLocally has already reported the failure.
            val remoteToken =
                getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenStringRemote()
            if (remoteToken.isNullOrEmpty()) {
                if (Timber.treeCount > 0) Timber.w("Can't load Sendbird session token.")
                // can't load remotely, try locally
                attemptLoadingSendbirdTokenLocally(R.string.chat_loading_error_sendbird_login)
                    ?: return
            } else {
                remoteToken
            }
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.w(e, "Can't load Sendbird session token.")
            // can't load remotely, try locally
            attemptLoadingSendbirdTokenLocally(R.string.chat_loading_error_sendbird_login)
                ?: return
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.w(e, "Can't load Sendbird session token.")
            // can't load remotely, try locally
            attemptLoadingSendbirdTokenLocally(R.string.chat_loading_error_sendbird_login)
                ?: return
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.w(e, "Can't load Sendbird session token.")
            // can't load remotely, try locally
            attemptLoadingSendbirdTokenLocally(R.string.general_error_backend_missing_permission)
                ?: return
        } catch (e: UserDeactivatedException) {
            // Logs unconditionally and logs the user out with no token fallback. The loading
            // screen and the tap gate are not reset on this path.
            Timber.i(e)
            withContext(Dispatchers.Main) { getMainActivity()?.logout() }
            return
        }

        // attempt login
        try {
            // SendbirdException is the only exception caught here. It ends the login with the
            // generic error.
            SendbirdHelper.connectUser(sendbirdUserId, sendbirdSessionToken)
        } catch (e: SendbirdException) {
            if (Timber.treeCount > 0) Timber.w(e, "Can't login to sendbird.")
            withContext(Dispatchers.Main) {
                failedToLoginToSendbird(R.string.chat_loading_error_sendbird_login)
            }
            return
        }

        // on Success, proceed on Main
        withContext(Dispatchers.Main) {
            onConnectSucceeded.invoke()
        }
    }

    /**
     * Returns the stored token, or null after it has already shown errorMessage, so the caller
     * must stop on null.
     */
    private suspend fun attemptLoadingSendbirdTokenLocally(errorMessage: Int): String? {
        val token =
            getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenLocal()
        if (token.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                failedToLoginToSendbird(errorMessage)
            }
            return null
        }
        return token
    }

    /**
     * Must run on Main. It hides the loading screen, shows messageRes if the view still exists and
     * reopens the tap gate.
     */
    internal fun failedToLoginToSendbird(@StringRes messageRes: Int) {
        getMainActivity()?.setLoadingScreenVisibility(false)
        binding?.let {
            Snackbar.make(
                it.root, messageRes, Snackbar.LENGTH_LONG
            ).show()
        }
        phonebookEntryElementsClickable = true
    }


    // Open Sendbird Chat
    internal fun openChat(currentSendbirdUserId: String, targetSendbirdUserId: String) {
        // requireContext throws if the fragment is no longer attached by the time the coroutine
        // gets back to Main.
        val context = requireContext()
        // On success the built intent is handed to startActivity. On error the callback undoes the
        // connection, hides the loading screen and reopens the gate, because no activity will
        // start.
        SendbirdHelper.getChatIntentWithUser(
            context,
            currentSendbirdUserId,
            targetSendbirdUserId,
            this::startActivity,
            { exception ->
                if (Timber.treeCount > 0) Timber.w(exception, "chat couldn't be opened.")
                disconnectSendbirdUser()
                getMainActivity()?.setLoadingScreenVisibility(false)
                phonebookEntryElementsClickable = true
            }
        )
    }

    private fun disconnectSendbirdUser() {
        // disconnectUser runs as a coroutine on lifecycleScope, so this can be called from
        // non-suspending code such as onResume and the openChat error callback.
        lifecycleScope.launch { SendbirdHelper.disconnectUser() }
    }


    // Constants
    companion object {
        /**
         * Parameterkey for [EntryFragment.onDetailClicked]
         */
        private const val sendbirdUserIdKey: String = "sendbird_user_id"
    }
}
