/*
 * Shows the worker's QR scan states in a list with pull-to-refresh. onCreate starts a coroutine
 * that fetches the states from the repository and turns each one into a WorkerStateElement with a
 * formatted date and string resources. It refills workerStateList in place; WorkerStateAdapter
 * holds that same list. Once the load finishes, it notifies the adapter, stops the refresh spinner
 * and shows or hides the empty-state layout. The binding is cleared in onDestroyView, so every
 * view update uses safe calls.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.states

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.timelog.qr.TimelogFragment
import ch.garrenia.zeiterfassung.data.WorkerState
import ch.garrenia.zeiterfassung.databinding.FragmentWorkerStatesBinding
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider

import java.text.DateFormat
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkerStatesFragment : TimelogFragment() {

    /**
     * The adapter gets this exact instance, so the list is cleared and refilled in place rather
     * than replaced; otherwise notifyDataSetChanged would show stale rows.
     */
    private val workerStateList = mutableListOf<WorkerStateElement>()
    private var _binding: FragmentWorkerStatesBinding? = null
    /**
     * Null before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding
    private var adapter: WorkerStateAdapter? = null
    private val dateFormat: DateFormat by UIDateFormatProvider.getMediumDateMediumTimeFormatLazy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists, so the first load can finish while binding and
        // adapter are still null; onViewCreated and setupRecyclerView then read the already filled
        // list.
        loadWorkerStateList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkerStatesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the initial empty state from whatever the list already holds, because an earlier
        // load may have found no binding to update.
        binding?.workerStatesNoDataLayout?.root?.visibility =
            if (workerStateList.isEmpty()) View.VISIBLE else View.GONE
        setupSwipeRefreshLayout()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // Cleared so a load that finishes later cannot touch views of a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun loadWorkerStateList(): Job = lifecycleScope.launch {
        val workerStates =
            intranetApplication?.repositoryManager?.getTimelogQRWorkerStates()
        // If the repository returns null, the list stays empty and the no-data layout is shown.
        workerStateList.clear()
        // Date treats scannedAt as epoch milliseconds. The failure text row is visible only for
        // FAILED, and a null description becomes an empty string.
        workerStates?.forEach { workerState ->
            workerStateList.add(
                WorkerStateElement(
                    qrText = workerState.qrText,
                    scannedDateString = dateFormat.format(Date(workerState.scannedAt)),
                    isStartScan = if (workerState.isStart) R.string.timelog_qr_states_scan_type_start else R.string.timelog_qr_states_scan_type_stop,
                    state = workerState.state.nameRes,
                    failureVisibility = if (workerState.state == WorkerState.FAILED) View.VISIBLE else View.GONE,
                    failureDescription = workerState.failureDescription ?: ""
                )
            )
        }
        // Waits until the lifecycle is at least CREATED before touching the adapter and views.
        lifecycle.withCreated {
            adapter?.notifyDataSetChanged()
            binding?.workerStatesSwipeRefreshLayout?.isRefreshing = false
            binding?.workerStatesNoDataLayout?.root?.visibility =
                if (workerStates.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupSwipeRefreshLayout() {
        // Each pull starts a new load; the spinner is turned off at the end of that load.
        binding?.workerStatesSwipeRefreshLayout?.setOnRefreshListener {
            loadWorkerStateList()
        }
    }

    private fun setupRecyclerView() {
        binding?.workerStatesRecyclerView?.let {
            adapter = WorkerStateAdapter(workerStateList)
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            it.adapter = adapter
        }
    }
}
