/*
 * Fetches emergency numbers, lists them and opens the phone dialer when one is tapped. onCreate
 * starts a remote load that falls back to locally stored numbers on failure, while pull-to-refresh
 * starts a remote load without that fallback. Every result goes through updateVisibleNumbers,
 * which refills the list the adapter was built on, notifies the adapter and toggles the
 * empty-state layout. UI work runs inside lifecycle.withCreated and null-checks binding, because a
 * load can finish while no view exists.
 */
package ch.garrenia.zeiterfassung.activities.main.emergency.list

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber
import ch.garrenia.zeiterfassung.databinding.FragmentEmergencyNumbersBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException

import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class EmergencyNumbersFragment : MainActivityFragment() {

    /**
     * The adapter holds this same list instance, so it is only changed in place with clear/addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private val emergencyNumbers: MutableList<EmergencyNumber> = mutableListOf()
    private var adapter: EmergencyNumbersAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later use goes
     * through a null check.
     */
    private var binding: FragmentEmergencyNumbersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity?.setLoadingScreenVisibility(true)
        // Loading starts before any view exists, with fallback enabled so a failed first load can
        // still show stored numbers.
        loadEmergencyNumbersRemote(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmergencyNumbersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            setupSwipeRefreshLayout(it.emergencyNumbersListSwipeRefreshLayout)
            setupRecyclerView(it.emergencyNumbersListRecyclerView)
            // If a load already finished before the view was created, this applies the empty-state
            // visibility that updateVisibleNumbers could not set then.
            it.emergencyNumbersListNoDataLayout.root.visibility = if (emergencyNumbers.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not keep the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    private fun setupSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            // false: a failed refresh keeps the numbers already shown and only reports the error.
            loadEmergencyNumbersRemote(false)
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter = EmergencyNumbersAdapter(emergencyNumbers) { onEmergencyNumberClicked(it) }
        recyclerView.adapter = adapter
    }

    private fun onEmergencyNumberClicked(emergencyNumber: EmergencyNumber) {
        Intent(Intent.ACTION_DIAL).apply {
            // For a phoneNumber of 144 the data becomes tel:144; ACTION_DIAL opens the dialer
            // prefilled without placing the call.
            data = Uri.parse("tel:${emergencyNumber.phoneNumber}")
        }.also {
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // Logs only when a Timber tree is planted.
                if (Timber.treeCount > 0) Timber.w("couldn't find an Activity to dial the phone number.")

                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.emergency_numbers_list_error_call_number,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * result stays null if one of the caught exceptions is thrown or if intranetApplication or
     * repositoryManager is null; that null selects the fallback or the error branch below.
     */
    private fun loadEmergencyNumbersRemote(restoreLocalOnError: Boolean) = lifecycleScope.launch {
        var result: List<EmergencyNumber>? = null

        try {
            result = withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadEmergencyNumbersRemote()
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.w(e, "Failed to load emergency numbers")
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.w(e, "Failed to load emergency numbers")
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.w(e, "Failed to load emergency numbers")
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")

            // Log out of the Zeiterfassung intranet App
            mainActivity?.logout()
            // Stops here so neither the local fallback nor an error snackbar runs after logout.
            return@launch
        }

        when {
            // loading from intranet failed => restore locally stored emergency numbers
            result == null && restoreLocalOnError -> loadEmergencyNumbersLocal()

            // loading from intranet failed => display error
            result == null -> lifecycle.withCreated {
                showLoadErrorSnackbar()
                // Clears the pull-to-refresh spinner; the displayed list is left unchanged.
                binding?.emergencyNumbersListSwipeRefreshLayout?.isRefreshing = false
                mainActivity?.setLoadingScreenVisibility(false)
            }

            // loading from intranet was successful =>
            // 1. update emergency numbers
            // 2. hide SwipeRefreshLayout
            // 3. hide loadingScreen
            // 4. locally store current emergency numbers
            else -> lifecycle.withCreated {
                updateVisibleNumbers(result)
                binding?.emergencyNumbersListSwipeRefreshLayout?.isRefreshing = false
                mainActivity?.setLoadingScreenVisibility(false)

                // Runs after the list is displayed, so the stored copy matches what was shown.
                intranetApplication?.repositoryManager?.saveEmergencyNumbersLocal(result)

            }
        }
    }

    private fun loadEmergencyNumbersLocal() = lifecycleScope.launch {

        // null when the application or repositoryManager is unavailable or the local load yields
        // nothing.
        var result = withContext(Dispatchers.Default) {
            intranetApplication?.repositoryManager?.loadEmergencyNumbersLocal()
        }

        lifecycle.withCreated {
            // A null result is shown as an empty list, so the empty-state layout appears together
            // with the error snackbar.
            updateVisibleNumbers(result ?: listOf())

            if (result == null) {
                showLoadErrorSnackbar()
            }

            // reset refreshing indicator
            binding?.emergencyNumbersListSwipeRefreshLayout?.isRefreshing = false
            // Both callers reach here, so the loading screen is always hidden once the local load
            // has finished.
            mainActivity?.setLoadingScreenVisibility(false)
        }
    }

    private fun updateVisibleNumbers(newNumbers: List<EmergencyNumber>) {
        emergencyNumbers.clear()
        emergencyNumbers.addAll(newNumbers)

        // Skipped when no view exists; onViewCreated later builds a new adapter over the already
        // updated list.
        if (adapter != null && binding?.emergencyNumbersListRecyclerView != null) {
            // post defers the notification to the view's message queue instead of running it
            // immediately.
            binding!!.emergencyNumbersListRecyclerView.post {
                adapter!!.notifyDataSetChanged()
            }
        }

        binding?.emergencyNumbersListNoDataLayout?.root?.let { root ->
            root.post {
                // Reads newNumbers, which holds the same items as emergencyNumbers after the
                // refill above.
                root.visibility =
                    if (newNumbers.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showLoadErrorSnackbar() {
        // Does nothing when no view exists, so errors raised while the view is gone are not shown.
        binding?.let {
            Snackbar.make(
                it.root,
                R.string.emergency_numbers_list_error_load_list,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
