/*
 * Builds a support screen that lists diagnostic facts about the app, device, user, chat and
 * location, and lets the user submit them to the backend. When the fragment is created, loadData
 * runs on a background coroutine and fills completeList. It then copies the entries flagged
 * showToUser into visibleList and switches to the main thread to refresh the adapter, hide the
 * loading screen and enable the send button. The RecyclerView adapter is built over visibleList
 * when the view is created, so the two lists are filled in place and never replaced. Pressing send
 * turns completeList into a map and hands it to the repository manager. On success the fragment
 * navigates back to the profile; on failure it shows a snackbar and resets the button. A
 * deactivated user is logged out instead.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.support

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.MainViewModel
import ch.garrenia.zeiterfassung.databinding.FragmentProfileSupportInfoBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.resourcesLocalesCompat
import ch.garrenia.zeiterfassung.helper.NotificationHelper
import ch.garrenia.zeiterfassung.helper.TelemetryDataProvider
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.sendbird.android.SendbirdChat
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.ZoneId
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class SupportInfoFragment : MainActivityFragment() {

    // region ----- Variables, Properties, Inits -----

    private val sharedVM: MainViewModel by activityViewModels()

    /**
     * completeList holds every collected element and is what gets submitted. visibleList is the
     * subset shown on screen and is the same instance the adapter holds.
     */
    private val completeList = mutableListOf<SupportInfoElement>()
    private val visibleList = mutableListOf<SupportInfoElement>()
    private var binding: FragmentProfileSupportInfoBinding? = null
    private var adapter: SupportInfoAdapter? = null
    /**
     * Set once loadData has filled both lists. onResume and onSendFailed read it to decide whether
     * the send button may be enabled.
     */
    private var dataLoadingFinished = false

    // endregion

    // region ----- Android Lifecycle -----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loading screen is shown before collection starts and is hidden again on the main
        // thread at the end of loadData.
        getMainActivity()?.setLoadingScreenVisibility(true)
        // Started in onCreate, which runs once per fragment instance, rather than in
        // onViewCreated, which can run again when the view is recreated.
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a nullable field so it can be released in onDestroyView. The !!
        // below holds because the field was just assigned.
        this.binding = FragmentProfileSupportInfoBinding.inflate(inflater, container, false)
        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // If loadData has already finished, visibleList is already filled when the adapter is
            // created here, so no extra notify is needed.
            setupRecyclerView(profileSupportInfoRecyclerView)
            setupSendButton(profileSupportInfoSendButton)
        }
    }

    override fun onResume() {
        super.onResume()

        // Keeps the button disabled after returning to the fragment until data loading has
        // finished.
        binding?.profileSupportInfoSendButton?.isEnabled = dataLoadingFinished
    }

    override fun onDestroyView() {
        // Released so the fragment does not keep the destroyed view hierarchy. Later code reaches
        // views only through binding?, which then skips the work.
        this.binding = null

        super.onDestroyView()
    }

    // endregion

    // region ----- General Functions -----

    private fun loadData() = lifecycleScope.launch(Dispatchers.Default) {
        // Cleared so that a repeated call does not duplicate entries.
        completeList.clear()

        // App version
        completeList.add(
            SupportInfoElement(
                id = "app_version",
                labelRes = R.string.app_info_app_version_label,
                content = buildAppVersionString(),
                showToUser = true
            )
        )

        // Android version
        completeList.add(
            SupportInfoElement(
                id = "os_version",
                labelRes = R.string.app_info_os_version_label,
                content = buildAndroidVersionString(),
                showToUser = true
            )
        )

        // Build Variant
        completeList.add(
            SupportInfoElement(
                id = "build_variant",
                labelRes = R.string.app_info_build_variant,
                content = buildBuildVariantString(),
                showToUser = true
            )
        )

        // User ID
        completeList.add(
            SupportInfoElement(
                id = "user_id",
                labelRes = R.string.app_info_user_id,
                content = buildUserIdString(),
                showToUser = true
            )
        )

        // UPDATE CHECK ENABLED
        completeList.add(
            SupportInfoElement(
                id = "app_update_check_enabled",
                labelRes = R.string.app_info_update_check_enabled,
                content = buildUpdateCheckEnabledString(),
                showToUser = true
            )
        )

        // Language
        completeList.add(
            SupportInfoElement(
                id = "language",
                labelRes = R.string.app_info_language,
                content = buildLanguageString(),
                showToUser = true
            )
        )

        // Zone ID and timezone
        completeList.add(
            SupportInfoElement(
                id = "timezone",
                labelRes = R.string.app_info_timezone,
                content = buildTimezoneString(),
                showToUser = true
            )
        )

        // ONESIGNAL PLAYER ID
        completeList.add(
            SupportInfoElement(
                id = "onesignal_player_id",
                labelRes = R.string.app_info_onesignal_player_id_label,
                content = buildOneSignalString(),
                showToUser = true
            )
        )

        // ONESIGNAL NOTIFICATIONS ENABLED
        completeList.add(
            SupportInfoElement(
                id = "notifications_enabled",
                labelRes = R.string.app_info_notifications_enabled_label,
                content = buildNotificationsEnabledString(),
                showToUser = true
            )
        )

        // Base URL
        completeList.add(
            SupportInfoElement(
                id = "base_url",
                labelRes = R.string.app_info_base_url_label,
                content = buildBaseUrlString(),
                showToUser = true
            )
        )

        // The three chat entries are added only when chat is visible, and the location step adds
        // one or three entries. Together with the ten fixed entries, the list therefore holds 11
        // to 16 elements.
        loadSendbirdData(completeList)

        // Suspends until both location tasks report back, so the loading screen stays up during
        // that wait.
        loadGPSData(completeList)

        // update visible items list
        visibleList.clear()
        // Every element built here has showToUser = true, so visibleList currently mirrors
        // completeList. The flag would let an entry be submitted without being displayed.
        completeList.forEach { element ->
            if (element.showToUser) {
                visibleList.add(element)
            }
        }

        dataLoadingFinished = true

        // The adapter and the views must be touched on the main thread. If the view is not created
        // yet or is already destroyed, adapter or binding is null and those calls are skipped.
        withContext(Dispatchers.Main) {
            adapter?.notifyDataSetChanged()

            getMainActivity()?.setLoadingScreenVisibility(false)
            binding?.profileSupportInfoSendButton?.run {
                isEnabled = true
                // Replaces the progress indicator with the normal send label.
                hideProgress(R.string.general_send_button)
            }
        }
    }

    private fun buildAppVersionString(): String {
        return TelemetryDataProvider.appVersionString
    }

    private fun buildAndroidVersionString(): String {
        // Joins three telemetry values into the form "<os> <version>, <device>".
        return TelemetryDataProvider.operatingSystemString + " " +
                TelemetryDataProvider.androidVersionString + ", " +
                TelemetryDataProvider.deviceString
    }

    private fun buildBuildVariantString(): String {
        return TelemetryDataProvider.buildVariantString
    }

    private fun buildUserIdString(): String {
        // If the application, the repository manager or the stored user is missing, id is null and
        // the content becomes the string "null".
        val id = getIntranetApplication()?.repositoryManager?.loadUserLocal()?.id
        return id.toString()
    }

    @Suppress("SpellCheckingInspection")
    private fun buildLanguageString(): String {
        val defaultLocale = Locale.getDefault().toString()
        val resourcesLocales = resourcesLocalesCompat
        val resourcesLocalesString = StringBuilder().run {
            // Builds a comma-separated list without a trailing comma. For example, locales de_CH
            // and en_US give "de_CH,en_US", and the full result reads "jvm: de_CH, resources:
            // de_CH,en_US" when the JVM default is de_CH.
            for (i in 0 until resourcesLocales.size()) {
                if (i > 0) {
                    append(",")
                }

                val locale = resourcesLocales[i].toString()
                append(locale)
            }

            toString()
        }

        return "jvm: $defaultLocale, resources: $resourcesLocalesString"
    }

    private fun buildTimezoneString(): String {
        return ZoneId.systemDefault().toString()
    }

    private fun buildOneSignalString(): String {
        // A missing player ID is reported as an empty string rather than as "null".
        return TelemetryDataProvider.oneSignalPlayerId ?: ""
    }

    private fun buildNotificationsEnabledString(): String {
        return TelemetryDataProvider
            .getOneSignalNotificationsEnabled(requireContext())
            .toString()
    }

    private fun buildBaseUrlString(): String {
        // Falls back to the string "null" when no repository manager is available.
        return getIntranetApplication()?.repositoryManager?.baseUrl.toString()
    }

    private fun loadSendbirdData(targetList: MutableList<SupportInfoElement>) {
        // Continues only when moduleVisibilities holds chat == true. A null value or a null chat
        // flag skips all three chat entries.
        if (sharedVM.moduleVisibilities.value?.chat != true) {
            return
        }

        // Any exception from SendbirdChat is recorded as its class name and message. The
        // diagnostic entry then shows the failure instead of aborting loadData.
        val appId = try {
            SendbirdChat.getApplicationId().toString()
        } catch (e: Exception) {
            e::class.simpleName + ": " + e.message
        }
        targetList.add(
            SupportInfoElement(
                id = "sendbird_app_id",
                labelRes = R.string.app_info_sendbird_app_id_label,
                content = appId,
                showToUser = true
            )
        )

        val user = getIntranetApplication()?.repositoryManager?.loadUserLocal()?.sendbirdUserId
        targetList.add(
            SupportInfoElement(
                id = "sendbird_user_id",
                labelRes = R.string.app_info_sendbird_user_id_label,
                content = user.toString(),
                showToUser = true
            )
        )

        // Reports whether the chat channel in group chat_group is enabled for notifications.
        val notificationsEnabled = NotificationHelper.notificationChannelEnabled(
            context = requireContext(),
            channelGroupId = "chat_group",
            channelId = "chat_channel"
        )
        targetList.add(
            SupportInfoElement(
                id = "sendbird_push_enabled",
                labelRes = R.string.app_info_sendbird_push_enabled_label,
                content = notificationsEnabled.toString(),
                showToUser = true
            )
        )
    }

    @SuppressLint("MissingPermission") // Permissions are checked
    private suspend fun loadGPSData(targetList: MutableList<SupportInfoElement>) {
        // Check GPS permission
        val fineGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // With neither permission granted, only a "false" entry is added and no location request
        // is made.
        if (!(fineGranted || coarseGranted)) {
            targetList.add(
                SupportInfoElement(
                    id = "location_permission_granted",
                    labelRes = R.string.app_info_location_permission_granted,
                    content = "false",
                    showToUser = true
                )
            )
            return
        }

        targetList.add(
            SupportInfoElement(
                id = "location_permission_granted",
                labelRes = R.string.app_info_location_permission_granted,
                content = "fine: $fineGranted, coarse: $coarseGranted",
                showToUser = true
            )
        )
        // Both location requests are started before either is awaited, so they run at the same
        // time even though their results are collected one after the other.
        var fusedLocationProvider =
            LocationServices.getFusedLocationProviderClient(requireContext())

        // The token is passed to getCurrentLocation so that the high-accuracy request can be
        // cancelled.
        val cancellationToken = CancellationTokenSource()
        val lastLocationRequestObject = LastLocationRequest.Builder().build()
        val lastLocationAwaitable =
            fusedLocationProvider.getLastLocation(lastLocationRequestObject)
        val currentLocationRequestObject = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build()
        val currentLocationAwaitable = fusedLocationProvider.getCurrentLocation(
            currentLocationRequestObject,
            cancellationToken.token
        )
        // Each result arrives as a string and never as an exception: "canceled", "failure: ...",
        // "null", or the coordinates.
        val lastLocationContent: String = waitForLocationTask(lastLocationAwaitable)
        val currentLocationContent: String = waitForLocationTask(currentLocationAwaitable)

        targetList.add(
            SupportInfoElement(
                id = "last_location",
                labelRes = R.string.app_info_last_location,
                content = lastLocationContent,
                showToUser = true
            )
        )
        targetList.add(
            SupportInfoElement(
                id = "current_location",
                labelRes = R.string.app_info_current_location,
                content = currentLocationContent,
                showToUser = true
            )
        )
    }

    /**
     * Bridges a Play services Task to a coroutine. It suspends until the task completes and
     * resumes with a text description of whichever outcome occurred.
     */
    private suspend fun waitForLocationTask(task: Task<Location>): String {
        return suspendCancellableCoroutine {
            task
                .addOnCanceledListener {
                    it.resume("canceled")
                }
                .addOnFailureListener { exception ->
                    it.resume("failure: $exception")
                }
                .addOnSuccessListener { location ->
                    if (location == null) {
                        // A successful task can still deliver no location when the provider has
                        // none available.
                        it.resume("null")
                    } else {
                        //@formatter:off
                        it.resume("longitude: ${location.longitude}, latitude: ${location.latitude}")
                        //@formatter:on
                    }
                }
        }
    }

    private fun buildUpdateCheckEnabledString(): String {
        // Always reports "true"; the string is not derived from any setting.
        return "true"
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter keeps a reference to visibleList, which is why loadData clears and refills
        // that list rather than replacing it.
        adapter = SupportInfoAdapter(visibleList)
        recyclerView.adapter = adapter
    }

    private fun setupSendButton(button: Button) {
        val lifecycleOwner = viewLifecycleOwner
        // Ties the progress-button drawable to the view lifecycle owner so that it is released
        // with the view.
        lifecycleOwner.bindProgressButton(button)
        button.setOnClickListener { view ->
            if (!view.isEnabled) {
                return@setOnClickListener
            }

            view.isEnabled = false
            (view as? Button)?.showProgress {
                progressColorRes = R.color.primary_button_font_color
                buttonTextRes = R.string.general_send_button
            }

            // The button stays disabled and keeps showing progress until onSendFailed resets it or
            // onDataSent navigates away.
            sendData()
        }
    }

    private fun sendData() = lifecycleScope.launch(Dispatchers.Default) {

        // associate keeps the last pair for a repeated key. If two elements produced the same key,
        // only the later element's value would be sent.
        val data = completeList.associate { it.submittablePair }

        // The debug JSON is built only when a Timber tree is planted. It is meant for logging
        // only; the map itself is what gets sent.
        if (Timber.treeCount > 0) {
            // Json for debugging
            val debugJson = data.entries.joinToString(
                prefix = "{",
                postfix = "}",
                transform = {
                    "\"${it.key}\": \"${it.value}\""
                }
            )
            Timber.d("$debugJson")
        }

        // Each expected exception type is mapped to an outcome below. Any other exception is not
        // caught here.
        val success = try {
            getIntranetApplication()?.repositoryManager?.sendSupportInfo(data)
        } catch (e: IOException) {
            onSendFailed(R.string.profile_support_info_error_send, e)
            return@launch
        } catch (e: JsonDataException) {
            onSendFailed(R.string.profile_support_info_error_send, e)
            return@launch
        } catch (e: MissingPermissionException) {
            onSendFailed(R.string.general_error_backend_missing_permission, e)
            return@launch
        } catch (e: UserDeactivatedException) {
            // A deactivated user is logged out instead of being shown an error, and the send
            // button is not reset.
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            getMainActivity()?.logout()
            return@launch
        }

        // Both a null result (no application or repository manager) and a false result count as a
        // failure.
        if (success == true) {
            // Navigation has to happen on the main thread.
            withContext(Dispatchers.Main) { onDataSent() }
        } else {
            onSendFailed(R.string.profile_support_info_error_send, null)
        }
    }

    /**
     * Logs the error, then shows a snackbar on the main thread and resets the button. If the view
     * is already gone, nothing is shown.
     */
    private suspend fun onSendFailed(@StringRes errorTextId: Int, e: Exception?) {
        if (Timber.treeCount > 0) {
            Timber.w(e, "support info couldn't be sent.")
        }

        withContext(Dispatchers.Main) {
            binding?.let {
                Snackbar.make(
                    /* view = */ it.root,
                    /* resId = */ errorTextId,
                    /* duration = */ Snackbar.LENGTH_LONG
                ).show()

                with(it.profileSupportInfoSendButton) {
                    // By the time a send was possible, loading has finished, so in practice this
                    // re-enables the button for another attempt.
                    isEnabled = dataLoadingFinished
                    hideProgress(R.string.general_send_button)
                }
            }
        }
    }

    private fun onDataSent() {
        // Uses the generated navigation directions to return to the profile screen.
        val navigationDirection = SupportInfoFragmentDirections.actionReturnToProfile()
        findNavController().navigate(navigationDirection)
    }

    // endregion
}
