/*
 * Records the start or end of a timelog by QR scan. Each scan result is checked against any open
 * timelog, the fine location permission is granted or requested (with a rationale dialog when
 * needed), and then a single high-accuracy location is fetched. The location and scanned text
 * become a new or closed TimelogInfo, which is queued, persisted or cleared, published to the view
 * model, and followed by navigation. One cancellation token source, replaced on every scan and
 * cancelled in onDestroy, ties together the location request and its slow-request timer.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.scan

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainQRScanFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.qr.TimelogViewModel
import ch.garrenia.zeiterfassung.data.TimelogInfo
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.min

class ScanFragment : MainQRScanFragment() {
    /**
     * Scoped to the timelog nav graph, so the open entry is shared with the graph's other
     * destinations.
     */
    private val timelogViewModel: TimelogViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_qr)

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationCancellationTokenSource: CancellationTokenSource

    /**
     * Carries the scanned text across the asynchronous permission prompt, because the launcher
     * callback receives only the grant result.
     */
    private var temporaryResultString: String? =
        null    // required for location permission request

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationProviderClient = LocationServices
            .getFusedLocationProviderClient(requireContext())
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
    }

    override fun onDestroy() {
        // Cancels a pending location request so its success listener cannot call updateInfo after
        // the fragment is gone; the token exists only once a scan has happened.
        if (::locationCancellationTokenSource.isInitialized) {
            locationCancellationTokenSource.cancel()
        }

        super.onDestroy()
    }

    override fun scanResultCallback(resultString: String) {
        if (::locationCancellationTokenSource.isInitialized) {
            locationCancellationTokenSource.cancel()
        }

        // Replacing the source means an earlier scan's pending location can no longer complete and
        // record an entry; only the latest scan proceeds.
        locationCancellationTokenSource = CancellationTokenSource()

        val timelogInfo = timelogViewModel.timelogInfo.value
        // An open entry (endedAt or timeSpent still null) can only be closed by the same code. For
        // example, if the entry started with "A", scanning "B" shows the mismatch snackbar, while
        // scanning "A" goes on to end it. With no entry, or a finished one, any code starts a new
        // entry.
        if (timelogInfo != null && (timelogInfo.endedAt == null || timelogInfo.timeSpent == null) && timelogInfo.qrText != resultString) {
            if (Timber.treeCount > 0) {
                Timber.d("incorrect result. expected: ${timelogInfo.qrText}, actual: $resultString")
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // withCreated suspends until the fragment is at least CREATED before touching
                // binding.
                lifecycle.withCreated {
                    binding?.let {
                        Snackbar.make(
                            it.root,
                            R.string.timelog_qr_scan_error_stop_not_matching,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }

            return
        }

        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionGranted(resultString)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                if (Timber.treeCount > 0) {
                    Timber.v("show rationale")
                }
                // The dialog's accept button re-enters the normal request path, and its cancel
                // button shows the denied snackbar.
                showLocationRationale(
                    acceptCallback = {
                        requestLocationPermission(resultString)
                    },
                    cancelCallback = ::locationPermissionDenied
                )
            } else {
                requestLocationPermission(resultString)
            }
        }
    }

    override fun scanErrorCallback(e: Throwable) {
        if (Timber.treeCount > 0) {
            Timber.w(e, "scan error.")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.timelog_qr_scan_error_scan,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Must store the text before launching, since the launcher reads it back when the result
     * arrives.
     */
    private fun requestLocationPermission(resultString: String?) {
        this.temporaryResultString = resultString
        requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Registered in a property initializer so the registration happens while the fragment is being
     * constructed, before it starts.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted == true) {
                // If the stored text is null, a general error is shown instead of fetching a
                // location.
                temporaryResultString?.let {
                    locationPermissionGranted(it)
                }
                    ?: run {
                        if (Timber.treeCount > 0) {
                            Timber.w("resultString went missing.")
                        }
                        binding?.let {
                            Snackbar.make(
                                it.root,
                                R.string.general_error_general,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
            } else {
                // After a denial the rationale is offered again if the system still allows it.
                // Accepting reuses the text already stored; otherwise the user is told the
                // permission is missing.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (Timber.treeCount > 0) {
                        Timber.v("show rationale")
                    }
                    showLocationRationale(
                        acceptCallback = {
                            requestLocationPermission(temporaryResultString)
                        },
                        cancelCallback = ::locationPermissionDenied
                    )
                } else {
                    locationPermissionDenied()
                }
            }
        }

    /**
     * Both callers reach this only after the permission is confirmed, and only after
     * scanResultCallback has created the token source. The request, its listeners and the timer
     * share showGeneralErrorFlag, so at most one message is shown per request.
     */
    private fun locationPermissionGranted(resultString: String) {
        // Lint cannot see the permission check done by the callers, so the warning is suppressed
        // here.
        @SuppressLint("MissingPermission") val locationRequestTask =
            fusedLocationProviderClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                locationCancellationTokenSource.token
            )

        var showGeneralErrorFlag = true

        locationRequestTask.addOnCanceledListener {
            if (Timber.treeCount > 0) {
                Timber.i("location update request canceled.")
            }

            // A cancellation clears the flag without any message, because it comes from a newer
            // scan or from destruction.
            if (showGeneralErrorFlag) {
                showGeneralErrorFlag = false
            }
        }

        locationRequestTask.addOnFailureListener { t: Exception ->
            if (Timber.treeCount > 0) {
                Timber.w(t, "location update request failed.")
            }

            // Reports the failure only if the slow-request message has not already been shown.
            if (showGeneralErrorFlag) {
                showGeneralErrorFlag = false
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.timelog_qr_error_request_location,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }

        locationRequestTask.addOnSuccessListener { location: Location? ->
            if (Timber.treeCount > 0) {
                Timber.i(
                    "location update requested successfully. lat: ${location?.latitude}, lng: ${location?.longitude}"
                )
            }

            // Success always records the entry, even late. For example, a location arriving after
            // 7 s first triggers the slow snackbar at 5 s and is then still used at 7 s.
            showGeneralErrorFlag = false
            updateInfo(location = location, resultString = resultString)
        }

        // slow location request, delay 5 seconds
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // Waits until the fragment is created before the 5 s countdown starts.
            lifecycle.withCreated {}

            delay(5000)

            // Still true only if no success, failure or cancel arrived within the delay.
            if (showGeneralErrorFlag) {
                showGeneralErrorFlag = false

                if (Timber.treeCount > 0) {
                    Timber.d("location request slow.")
                }

                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.general_error_slow_location_request_android,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Cancelling the token, by a new scan or onDestroy, also stops the timer, so a dropped
        // request never reports slowness.
        locationCancellationTokenSource.token.onCanceledRequested {
            job.cancel()
        }
    }

    private fun showLocationRationale(
        acceptCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(R.string.timelog_qr_location_permission_rationale_title)
        alertDialogBuilder.setMessage(R.string.timelog_qr_location_permission_rationale_message)
        alertDialogBuilder.setPositiveButton(R.string.general_alert_positive_button) { dialog, _ ->
            dialog.dismiss()

            acceptCallback.invoke()
        }
        alertDialogBuilder.setNegativeButton(R.string.general_alert_negative_button) { dialog, _ ->
            dialog.dismiss()

            cancelCallback.invoke()
        }
        // Prevents dismissal by back or outside tap, so every dialog ends in exactly one of the
        // two callbacks.
        alertDialogBuilder.setCancelable(false)

        // Uses the fragment scope, not the view scope, so the dialog can still be shown while no
        // view exists.
        lifecycleScope.launch {
            lifecycle.withCreated {
                alertDialogBuilder.show()
            }
        }
    }

    internal fun locationPermissionDenied() {
        if (Timber.treeCount > 0) {
            Timber.d("user denied the location permission.")
        }

        lifecycleScope.launch {
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.timelog_qr_error_request_location_permission,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Turns a location and scanned text into either a closing update of the open entry or a fresh
     * one, then hands it to sendInfo. A null location aborts with the scan error snackbar and
     * records nothing.
     */
    internal fun updateInfo(resultString: String, location: Location?) {
        if (location == null) {
            if (Timber.treeCount > 0) {
                Timber.i("location is null")
            }

            viewLifecycleOwner.lifecycleScope.launch {
                lifecycle.withCreated {
                    binding?.let {
                        Snackbar.make(
                            it.root,
                            R.string.timelog_qr_scan_error_scan,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }

            return
        }

        val timeLogInfo = timelogViewModel.timelogInfo.value

        // True means close the open entry, with the same open test as the mismatch check in
        // scanResultCallback; false means start a new one.
        val updateType =
            if (timeLogInfo == null || (timeLogInfo.endedAt != null && timeLogInfo.timeSpent != null)) {
                false
            } else {
                true
            }

        val now = System.currentTimeMillis()
        val newInfo = if (updateType) {
            // The end time is capped at the configured limit after the start. For example, with a
            // hypothetical limit of 3 600 000 ms and a scan 5 000 000 ms after the start, endedAt
            // becomes start + 3 600 000.
            timeLogInfo!!.copy(
                endedAt = min(
                    now,
                    timeLogInfo.startedAt + resources.getInteger(R.integer.timelog_qr_timelimit_ms)
                ),
                endedLatitude = location.latitude,
                endedLongitude = location.longitude
            )
        } else {
            // A new entry keeps the scanned text so that a later stop scan can be matched against
            // it.
            TimelogInfo(
                qrText = resultString,
                startedAt = now,
                startedLatitude = location.latitude,
                startedLongitude = location.longitude,
                endedAt = null,
                endedLatitude = null,
                endedLongitude = null
            )
        }

        sendInfo(updateType, newInfo)
    }

    /**
     * Runs in the fragment scope, so the save and navigation are not tied to the view's lifetime;
     * each repository call is skipped if the application or manager is null.
     */
    private fun sendInfo(updateType: Boolean, newInfo: TimelogInfo) =
        lifecycleScope.launch {
            intranetApplication?.repositoryManager?.queueTimelogQRInfoWorker(timelogInfo = newInfo)

            // A closed entry is removed from storage, while a started one is stored so the open
            // timelog persists.
            if (updateType) {
                intranetApplication?.repositoryManager?.removeStoredTimelogQRInfo()
            } else {
                intranetApplication?.repositoryManager?.storeTimelogQRInfo(timelogInfo = newInfo)
            }

            // Publishing to the shared view model lets the next destination and the next scan see
            // the updated entry.
            timelogViewModel.timelogInfo.postValue(newInfo)

            findNavController().navigate(
                ScanFragmentDirections.actionTimelogQRQRScanned()
            )
        }

}
