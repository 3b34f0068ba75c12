/*
 * Shows the user's time entries fetched from the remote repository and lets them open one for
 * editing, delete one by swiping, or start a new one. onCreate shows the loading screen and
 * launches loadList, which runs addDataToList off the main thread, turns each entry into a sorted
 * OverviewEntry, then refreshes the adapter, hides the loading screen and toggles the empty
 * placeholder. entryList is the list handed to the adapter, and row positions index into it for
 * opening and deleting. A navigation-graph-scoped view model carries the selected entry and config
 * to the other screens of the graph, and onResume clears that state.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DurationHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.swipecontroller.RevealType
import ch.garrenia.zeiterfassung.swipecontroller.SwipeController
import ch.garrenia.zeiterfassung.swipecontroller.SwipeControllerActions
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OverviewFragment : MainActivityFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through ?. and
     * does nothing once the view is gone.
     */
    private var binding: FragmentTimelogBasicOverviewBinding? = null

    /**
     * Shared with the other screens of main_nav_graph_timelog_basic, which read the selection and
     * config stored here.
     */
    private val timelogBasicViewModel: TimelogBasicViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_basic)

    /**
     * Filled only by addDataToList; the adapter's positions must match this order because
     * openEntry and deleteEntry look rows up by index.
     */
    private val entryList = mutableListOf<OverviewEntry>()
    private lateinit var adapter: OverviewListAdapter

    /**
     * Blocks a second tap from navigating twice; the click handler clears it and onResume sets it
     * again.
     */
    private var entryClickable = false

    private val dateFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loading screen stays up until loadList finishes, whether the load succeeded or
        // failed.
        mainActivity?.setLoadingScreenVisibility(true)
        loadList()
        // Stored on the view model for the following screens; addDataToList loads the config again
        // on its own.
        val config = intranetApplication?.repositoryManager?.loadTimelogConfigLocal()
        timelogBasicViewModel.config = config
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimelogBasicOverviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // The inner it is the clicked button, which disables itself so rapid taps trigger only
            // one navigation until onResume re-enables it.
            it.timelogBasicOverviewAddNewButton.setOnClickListener {
                if (it.isEnabled) {
                    it.isEnabled = false
                    addNewClicked()
                }
            }

            val recyclerView = it.timelogBasicOverviewRecyclerView
            setupRecyclerView(recyclerView)
        }
    }

    /**
     * Coming back from the edit or create screen re-arms both click guards and drops the previous
     * selection so the next flow starts empty.
     */
    override fun onResume() {
        super.onResume()
        binding?.timelogBasicOverviewAddNewButton?.isEnabled = true
        entryClickable = true
        timelogBasicViewModel.selectedOverviewEntry = null
        timelogBasicViewModel.createEntry = null
        timelogBasicViewModel.selectedCustomer = null
        timelogBasicViewModel.selectedProject = null
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The callback receives the row index and only navigates while entryClickable is still
        // true.
        adapter = OverviewListAdapter(
            entryList,
            { entryIndex ->
                if (entryClickable) {
                    entryClickable = false
                    openEntry(entryIndex)
                }
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        setupSwipeController(recyclerView)
    }

    private fun setupSwipeController(recyclerView: RecyclerView) {
        val swipeController = SwipeController(
            object : SwipeControllerActions {
                // The right-side action of a swiped row deletes the entry at that adapter
                // position.
                override fun onRightClicked(position: Int) {
                    if(Timber.treeCount > 0)
                        Timber.i("delete clicked for entry at position $position")
                    deleteEntry(position)
                }
            },
            RevealType.DELETE,
            null,
            { true }
        )

        val itemTouchHelper = ItemTouchHelper(swipeController)

        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Forwards each list draw pass to the swipe controller so it can paint its revealed button
        // over the rows.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    /**
     * Launched from onCreate, so it may run before the view exists; the binding?.let guards skip
     * the UI steps then, and a non-null binding means onViewCreated has already initialised
     * adapter.
     */
    private fun loadList() = lifecycleScope.launch {
        addDataToList()
        binding?.let {
            // Posting to the RecyclerView queues the refresh on its message loop instead of
            // notifying inline.
            it.timelogBasicOverviewRecyclerView.post {
                adapter.notifyDataSetChanged()
            }
        }
        // Runs after any outcome of addDataToList, including an error or a logout.
        mainActivity?.setLoadingScreenVisibility(false)

        // show the placeholder only when there is nothing to list
        binding?.timelogBasicOverviewNoDataLayout?.root?.let {
            it.post {
                it.visibility = if (entryList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private suspend fun addDataToList() {
        // loadedEntries is null when the application, the repository manager, or the remote result
        // itself is null.
        val loadedEntries = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.let {
                    it.repositoryManager?.run {
                        loadTimeEntriesRemote()
                    }
                }
            }
        } catch (ioException: IOException) {
            // Each of the three load-failure exceptions logs and shows the same snackbar, then
            // returns without touching entryList, so the previously shown rows remain.
            if(Timber.treeCount > 0)
                Timber.e(ioException, "couldn't load time entries")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_load_time_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (jsonDataException: JsonDataException) {
            if(Timber.treeCount > 0)
                Timber.e(jsonDataException, "couldn't load time entries")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_load_time_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (missingPermissionException: MissingPermissionException) {
            if(Timber.treeCount > 0)
                Timber.e(missingPermissionException, "couldn't load time entries")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_load_time_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (e: UserDeactivatedException){
            if(Timber.treeCount > 0)
                Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return
        }

        if (loadedEntries == null) {
            if(Timber.treeCount > 0)
                Timber.e("couldn't load time entries")
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_load_time_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        }

        val config = intranetApplication?.repositoryManager?.loadTimelogConfigLocal()

        // Without a stored record mode, the boolean resource decides: true gives HOURS, false
        // gives FROMTO.
        val recordMode = config?.recordMode ?: run {
            val enterTimespanVisible = resources.getBoolean(R.bool.timelog_basic_enter_timespan)
            if (enterTimespanVisible) {
                TimelogRecordMode.HOURS
            } else {
                TimelogRecordMode.FROMTO
            }
        }

        // The zone used to place each start time when formatting its day: HOURS uses the user's
        // configured timezone, falling back to Europe/Zurich when none is stored, while FROMTO
        // uses the device zone.
        val zoneId = when (recordMode) {
            TimelogRecordMode.HOURS -> {
                val userConfig =
                    intranetApplication?.repositoryManager?.loadUserTimelogConfigLocal()
                ZoneId.of(userConfig?.timezone ?: "Europe/Zurich")
            }

            TimelogRecordMode.FROMTO -> {
                ZoneId.systemDefault()
            }
        }

        // Clearing happens only after a successful load, so a failed load never empties the list.
        entryList.clear()
        loadedEntries.forEach { entry ->
            val createdAt = entry.createdAt
            val day = dateFormatter.format(entry.startTime.atZone(zoneId))
            val customerName = entry.customerName
            val duration = DurationHelper.formatDuration(entry.duration, false)
            // An entry counts as edited as soon as it has at least one edit record.
            val edited = entry.edits.isNotEmpty()

            entryList.add(
                OverviewEntry(entry, createdAt, day, customerName, duration, edited)
            )
        }
        // Ordered by OverviewEntry's own comparison, which must match what the adapter displays.
        entryList.sort()
    }

    /**
     * The destination screen reads the chosen entry from the view model rather than from
     * navigation arguments.
     */
    private fun openEntry(position: Int) {
        val entry = entryList[position]
        timelogBasicViewModel.selectedOverviewEntry = entry.original
        val action = OverviewFragmentDirections.actionOpenEditedTimeEntry()

        findNavController().navigate(action)
    }

    /**
     * removeTimeEntryRemote returns a nullable result, and only true triggers a reload; false or
     * null leaves the list unchanged.
     */
    private fun deleteEntry(position: Int) = lifecycleScope.launch {
        val entry = entryList[position]
        val successfullyDeleted = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.removeTimeEntryRemote(entry.original.id)
            }
        } catch (ioException: IOException) {
            if(Timber.treeCount > 0)
                Timber.e(ioException, "couldn't delete time entry")
            // withCreated runs the snackbar block once the lifecycle is at least CREATED, and
            // binding?.let still skips it when the view is gone.
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_delete_time_entry),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            false
        } catch (missingPermissionException: MissingPermissionException) {
            if(Timber.treeCount > 0)
                Timber.e(missingPermissionException, "couldn't delete time entry")
            // The permission failure shows the same snackbar but switches to the main dispatcher
            // instead.
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_delete_time_entry),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            false
        } catch (e: UserDeactivatedException){
            if(Timber.treeCount > 0)
                Timber.i(e, "user deactivated")
            mainActivity?.logout()
            // Logging out ends the coroutine without a reload.
            return@launch
        }

        // After a delete the whole list is fetched again from the server instead of removing the
        // row locally, so positions stay aligned with the server's data.
        if (successfullyDeleted == true) {
            mainActivity?.setLoadingScreenVisibility(true)
            loadList()
        }
    }

    /**
     * The add button remains disabled after this navigation until onResume runs again.
     */
    private fun addNewClicked() {
        val action = OverviewFragmentDirections.actionStartCreateTimeEntry()

        findNavController().navigate(action)
    }

}
