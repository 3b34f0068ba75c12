/*
 * Lists the checklists of the customer selected in the shared quality-report view model and opens
 * a tapped one as a new report. A checklist that has latitude, longitude and radius opens only
 * when the device is within that radius. The data path runs from the observed customer id through
 * loadList into the list shared with the adapter. A tap runs checklistPressed, then the permission
 * request or rationale, then locationPermissionGranted, checkDistance and createAndOpenReport. The
 * checklistClickable flag blocks taps while one is being handled and is reset on each path that
 * does not navigate.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.checklist

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportChecklistBinding
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class ChecklistFragment : QualityReportFragment() {

    /**
     * Set to null in onDestroyView, so callbacks that arrive after the view is gone use binding?.
     * and skip their UI work.
     */
    internal var binding: FragmentQualityReportChecklistBinding? = null

    /**
     * Blocks a second tap while one is in progress. It becomes false when a tap is accepted and
     * true again on each failure or denial branch and in onResume, for example after coming back
     * from an opened report.
     */
    private var checklistClickable = false
    /**
     * Created as a property initializer because the Activity Result API needs registration before
     * the fragment is started; each result goes to requestLocationPermissionResponse.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            requestLocationPermissionResponse(it)
        }
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Replaced on every tap. Cancelling it cancels the pending location task and, through
     * onCanceledRequested, the slow-request timer job.
     */
    private lateinit var locationCancellationTokenSource: CancellationTokenSource
    /**
     * Keeps the tapped checklist across the asynchronous permission dialog so the result callback
     * can continue with it.
     */
    private var temporaryChecklist: Checklist? = null

    /**
     * Passed by reference to the adapter; loadList changes it in place and then notifies the
     * adapter instead of handing over a new list.
     */
    private val checklists: MutableList<Checklist> = mutableListOf()

    internal lateinit var adapter: ChecklistAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQualityReportChecklistBinding.inflate(inflater, container, false)

        setupRecyclerView(binding!!.qualityReportChecklistRecyclerView)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays visible until loadList receives its first non-null list.
        getMainActivity()?.setLoadingScreenVisibility(true)

        // Null ids are ignored. Each non-null id calls loadList, which attaches another observer
        // to the list it gets back.
        getQualityReportViewModel().selectedCustomerId.observe(viewLifecycleOwner) { selectedCustomerId ->
            selectedCustomerId?.let { id ->
                loadList(id)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        checklistClickable = true
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        // The token source exists only after the first tap, so the check avoids an uninitialized
        // lateinit access.
        if (::locationCancellationTokenSource.isInitialized) {
            locationCancellationTokenSource.cancel()
        }

        super.onDestroy()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = ChecklistAdapter(
            checklists,
            object : ChecklistClickListener {
                override fun checklistClicked(checklist: Checklist) {
                    // With two quick taps, the first sets the flag to false and the second is
                    // dropped.
                    if (checklistClickable) {
                        checklistClickable = false

                        checklistPressed(checklist)
                    }
                }
            },
        )

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = adapter
    }

    private fun loadList(customerId: Long) {
        // When loadChecklists returns null, no observer is attached and the list keeps its current
        // contents.
        getQualityReportViewModel().loadChecklists(customerId)?.observe(viewLifecycleOwner) { newList ->
            if (newList == null) return@observe

            checklists.clear()
            checklists.addAll(newList)

            // withCreated suspends until the lifecycle is at least CREATED. The adapter
            // notification is posted to the RecyclerView so it runs on the view's message queue
            // after the list was replaced.
            lifecycleScope.launch {
                lifecycle.withCreated {
                    binding?.qualityReportChecklistRecyclerView?.post {
                        adapter.notifyDataSetChanged()
                    }

                    getMainActivity()?.setLoadingScreenVisibility(false)

                    binding?.qualityReportChecklistNoDataLayout?.root?.let { noDataView ->
                        noDataView.post {
                            // An empty result shows the no-data layout; any item hides it.
                            noDataView.visibility =
                                if (newList.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun checklistPressed(checkList: Checklist) {
        // A request still running from an earlier tap is cancelled before a new token source is
        // made for this tap.
        if (::locationCancellationTokenSource.isInitialized) {
            locationCancellationTokenSource.cancel()
        }
        locationCancellationTokenSource = CancellationTokenSource()

        // If any of the three values is null, the location check is skipped and the report opens
        // right away.
        if (checkList.latitude != null && checkList.longitude != null && checkList.radius != null) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                locationPermissionGranted(checkList)
            } else {
                // The rationale is offered when the system says one should be shown, such as after
                // an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (Timber.treeCount > 0) {
                        Timber.v("show rationale")
                    }

                    // Accepting stores the checklist and asks again. Declining shows the denied
                    // message and allows taps again.
                    showLocationRationale(
                        {
                            temporaryChecklist = checkList
                            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                        {
                            if (Timber.treeCount > 0) {
                                Timber.d("user denied permission.")
                            }

                            binding?.let {
                                Snackbar.make(
                                    it.root,
                                    R.string.quality_report_error_location_permission_denied,
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                            checklistClickable = true
                        }
                    )
                } else {
                    // With no rationale to show, the permission is requested directly and the
                    // answer arrives in requestLocationPermissionResponse.
                    temporaryChecklist = checkList
                    requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        } else {
            createAndOpenReport(checkList)
        }
    }

    private fun requestLocationPermissionResponse(isGranted: Boolean?) {
        // The parameter is nullable, and only an explicit true counts as granted.
        if (isGranted == true) {
            temporaryChecklist?.let {
                locationPermissionGranted(it)
            } ?: run {
                if (Timber.treeCount > 0) {
                    Timber.w("checklist went missing.")
                }

                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.general_error_general,
                        Snackbar.LENGTH_LONG
                    ).show()
                }

                checklistClickable = true
            }
        } else {
            // After a denial the rationale may be offered again. Its accept button asks again and
            // reuses the temporaryChecklist stored earlier.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                if (Timber.treeCount > 0) {
                    Timber.v("show rationale")
                }

                showLocationRationale(
                    { requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
                    {
                        if (Timber.treeCount > 0) {
                            Timber.d("user denied permission.")
                        }

                        binding?.let {
                            Snackbar.make(
                                it.root,
                                R.string.quality_report_error_location_permission_denied,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }

                        checklistClickable = true
                    }
                )
            } else {
                // If the system offers no rationale, the denial is only reported and taps are
                // allowed again.
                if (Timber.treeCount > 0) {
                    Timber.d("user denied permission.")
                }

                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.quality_report_error_location_permission_denied,
                        Snackbar.LENGTH_LONG
                    ).show()
                }

                checklistClickable = true
            }
        }
    }

    private fun showLocationRationale(
        acceptCallback: () -> Unit,
        cancelCallback: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(R.string.quality_report_location_permission_rationale_title)
        builder.setMessage(R.string.quality_report_location_permission_rationale_message)
        // Both buttons dismiss the dialog before running their callback.
        builder.setPositiveButton(R.string.general_alert_positive_button) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            acceptCallback()
        }
        builder.setNegativeButton(R.string.general_alert_negative_button) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            cancelCallback()
        }
        // Without this, closing the dialog by back or an outside touch would run neither callback
        // and leave checklistClickable false.
        builder.setCancelable(false)

        val dialog = builder.create()

        // The dialog is shown only once the lifecycle is at least CREATED.
        lifecycleScope.launch {
            lifecycle.withCreated {
                dialog.show()
            }
        }
    }

    private fun locationPermissionGranted(checkList: Checklist) {
        // Shared by the three task listeners and the timer. Whichever first sets it to false makes
        // the others skip their error snackbar, so a success before five seconds keeps the
        // slow-request warning from showing.
        var shouldShowError = true
        // Passing the token lets a cancel on the next tap or in onDestroy end this request.
        val currentLocation = fusedLocationProviderClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            locationCancellationTokenSource.token
        )

        // A cancelled request shows no message; it only silences the timer and allows taps again.
        currentLocation.addOnCanceledListener {
            if (Timber.treeCount > 0) {
                Timber.i("location update request canceled.")
            }

            if (shouldShowError != false) {
                shouldShowError = false
            }

            checklistClickable = true
        }

        currentLocation.addOnFailureListener { exception ->
            if (Timber.treeCount > 0) {
                Timber.w(exception, "location update request failed.")
            }

            if (shouldShowError != false) {
                shouldShowError = false

                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.quality_report_error_couldnt_get_location,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            checklistClickable = true
        }

        // The location can be null when no fix could be obtained, and that case is handled like a
        // failure.
        currentLocation.addOnSuccessListener { location: Location? ->
            if (Timber.treeCount > 0) {
                Timber.i("location update requested successfully. lat: ${location?.latitude}, lng: ${location?.longitude}")
            }

            shouldShowError = false

            if (location != null) {
                checkDistance(checkList, location)
            } else {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.quality_report_error_couldnt_get_location,
                        Snackbar.LENGTH_LONG
                    ).show()
                }

                checklistClickable = true
            }
        }

        // Warns the user when no location result has arrived after five seconds.
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // Waits until the lifecycle is at least CREATED before starting the delay. Running in
            // the view lifecycle scope means the job ends when the view is destroyed.
            lifecycle.withCreated {}

            delay(5_000)

            // If no listener ran within 5000 ms, the warning is shown, but the request keeps
            // running, so a late success still goes on to checkDistance.
            if (shouldShowError != false) {
                shouldShowError = false
                if (Timber.treeCount > 0) {
                    Timber.d("location request slow.")
                }

                lifecycle.withCreated {
                    binding?.let {
                        Snackbar.make(
                            it.root,
                            R.string.general_error_slow_location_request_android,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

        // Cancelling the token also stops the timer, so a request replaced by a new tap does not
        // warn later.
        locationCancellationTokenSource.token.onCanceledRequested {
            job.cancel()
        }
    }

    internal fun checkDistance(checkList: Checklist, location: Location) {
        // distanceBetween writes the distance in meters to index 0; the other two slots receive
        // bearings.
        val results = FloatArray(3)
        Location.distanceBetween(
            location.latitude,
            location.longitude,
            checkList.latitude!!,
            checkList.longitude!!,
            results
        )

        if (Timber.treeCount > 0) {
            Timber.d("calculatedDistance: ${results.getOrNull(0)}, radius: ${checkList.radius}")
        }

        // The non-null assertions rely on checklistPressed having checked all three fields. The
        // distance is compared directly with the radius, so the radius is taken as meters: 120.5
        // against 100 is too far, while against 150 the report opens.
        if (results[0] > checkList.radius!!) {
            binding?.let {
                Snackbar.make(
                    it.root,
                    R.string.quality_report_error_too_far_away,
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            checklistClickable = true
        } else {
            createAndOpenReport(checkList)
        }
    }

    private fun createAndOpenReport(checkList: Checklist) {
        // The editable copy is put into the shared view model before navigating, so it is ready
        // when the checklist screen opens.
        getQualityReportViewModel().createMutableChecklist(checkList)

        val destination = ChecklistFragmentDirections.actionOpenChecklist()
        findNavController().navigate(destination)
    }
}
