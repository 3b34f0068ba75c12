/*
 * Shows the time entries of the single day passed as a navigation argument, and lets the user
 * delete them by swiping. onCreate parses the date and starts loadList before any view exists.
 * loadList fetches every entry from the server on the IO dispatcher, keeps those that overlap the
 * day in the user's timezone, and refills and sorts entryList. It then notifies the adapter that
 * onViewCreated bound to that same list. Because binding is null outside the view's lifetime,
 * every UI update after loading goes through safe calls. A successful delete reloads the whole
 * list from the server.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.day

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview.OverviewEntry
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview.OverviewListAdapter
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.data.timelogBasic.Timelog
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
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DayFragment : MainActivityFragment() {

    private val dayArgs: DayFragmentArgs by navArgs()
    /**
     * ISO-8601 local date string from the navigation arguments; it is parsed again with
     * LocalDate.parse each time a load starts.
     */
    private val date get() = dayArgs.date

    private var binding: FragmentTimelogBasicOverviewBinding? = null
    private lateinit var adapter: OverviewListAdapter
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in place
     * and never replaced; the adapter sees changes once notifyDataSetChanged runs.
     */
    private val entryList = mutableListOf<OverviewEntry>()
    private val dateFormatter: DateTimeFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading screen stays up until loadList finishes, which hides it on every path where
        // addDataToList returns, including the error paths.
        mainActivity?.setLoadingScreenVisibility(true)
        val selectedDay = LocalDate.parse(date)
        if (Timber.treeCount > 0) {
            Timber.v("selectedDay: $date, object: $selectedDay")
        }

        // Loading starts in onCreate, so it may finish before or after the view is created; both
        // onViewCreated and loadList therefore set the no-data layout from the current list.
        loadList(selectedDay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTimelogBasicOverviewBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.let { bnd ->
            bnd.timelogBasicOverviewAddNewButton.isEnabled = false
            bnd.timelogBasicOverviewAddNewButton.visibility = View.GONE
            val recyclerView = bnd.timelogBasicOverviewRecyclerView

            setupRecyclerView(recyclerView)

            bnd.timelogBasicOverviewNoDataLayout.root.apply {
                // If loading has not finished yet, the list is still empty and this shows the
                // no-data layout; loadList corrects it once entries arrive.
                visibility = if (entryList.isEmpty()) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onDestroyView() {
        // Cleared so the coroutines in loadList and deleteEntry, which check binding with safe
        // calls, skip UI work while no view exists.
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Item clicks are ignored here; the adapter reads entryList directly.
        adapter = OverviewListAdapter(entryList, { })

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DayFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@DayFragment.adapter
        }

        setupSwipeController(recyclerView)
    }

    private fun setupSwipeController(recyclerView: RecyclerView) {
        // A click on the revealed button on the right side deletes the row at that adapter
        // position, which equals its index in entryList.
        val swipeController = SwipeController(object : SwipeControllerActions {
            override fun onRightClicked(position: Int) {
                if (Timber.treeCount > 0) {
                    Timber.i("delete clicked for entry at position $position")
                }
                deleteEntry(position)
            }
        }, RevealType.DELETE, null, { true })

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // The decoration forwards every RecyclerView draw pass to the swipe controller, so it can
        // paint its revealed delete button onto the canvas.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    /**
     * Runs on lifecycleScope, whose default dispatcher is the main thread; the adapter
     * notification is posted to the RecyclerView's message queue, so it runs after the current
     * layout pass.
     */
    private fun loadList(date: LocalDate) = lifecycleScope.launch {
        addDataToList(date)
        binding?.timelogBasicOverviewRecyclerView?.post {
            adapter.notifyDataSetChanged()
        }
        mainActivity?.setLoadingScreenVisibility(false)

        binding?.timelogBasicOverviewNoDataLayout?.root?.let { noDataLayout ->
            noDataLayout.post {
                noDataLayout.visibility = if (entryList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * On any caught failure or null result, it returns before entryList is touched, so previously
     * loaded rows stay visible.
     */
    private suspend fun addDataToList(date: LocalDate) {
        val timelogList: List<Timelog>?
        try {
            // The result is null when the application or repository manager is unavailable, or
            // when the load itself returns null; that case is handled below like a load error.
            timelogList = withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadTimeEntriesRemote()
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't load time entries")
            }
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
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't load time entries")
            }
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
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't load time entries")
            }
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
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            // A deactivated user is logged out instead of being shown an error message.
            mainActivity?.logout()
            return
        }

        if (timelogList == null) {
            if (Timber.treeCount > 0) {
                Timber.e("couldn't load time entries")
            }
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

        val userTimezoneString = intranetApplication?.repositoryManager?.loadUserTimelogConfigLocal()?.timezone
        // Falls back to Europe/Zurich when there is no local user config or it has no timezone.
        val userTimezoneObj = ZoneId.of(userTimezoneString ?: "Europe/Zurich")
        if (Timber.treeCount > 0) {
            Timber.v("userTimezoneString: $userTimezoneString, userTimezoneObj: $userTimezoneObj")
        }

        // The day's boundaries are taken in the user's zone, not the device's, so the same local
        // date covers different instants depending on that zone.
        val targetDayStart = date.atStartOfDay(userTimezoneObj)

        if (Timber.treeCount > 0) {
            val currentTimezone = targetDayStart.withZoneSameInstant(ZoneId.systemDefault())
            Timber.v("targetDayStart: $targetDayStart, with currentTimezone: $currentTimezone, instant: ${targetDayStart.toInstant()}")
        }

        // The stored record mode wins; without one, the resource flag picks HOURS when true and
        // FROMTO when false.
        val timelogConfig =
            intranetApplication?.repositoryManager?.loadTimelogConfigLocal()?.recordMode
                ?: if (resources.getBoolean(R.bool.timelog_basic_enter_timespan)) {
                    TimelogRecordMode.HOURS
                } else {
                    TimelogRecordMode.FROMTO
                }

        // from-to entries are shown in the device timezone, hour entries in the user's timezone
        val timezoneToDisplay = when (timelogConfig) {
            TimelogRecordMode.HOURS -> userTimezoneObj
            TimelogRecordMode.FROMTO -> ZoneId.systemDefault()
        }

        // Cleared only after the fetch has succeeded, right before refilling.
        entryList.clear()

        for (timelog in timelogList) {

            if (!timelogBelongsToDay(timelog, targetDayStart)) continue


            // The start time is formatted as a date in the display zone, so an entry that crosses
            // midnight can show a neighbouring date in FROMTO mode.
            entryList.add(
                OverviewEntry(
                    timelog,
                    timelog.createdAt,
                    dateFormatter.format(timelog.startTime.atZone(timezoneToDisplay)),
                    timelog.customerName,
                    DurationHelper.formatDuration(timelog.duration, false),
                    false,
                )
            )
        }

        // Uses OverviewEntry's natural ordering.
        entryList.sort()

    }


    /**
     * we treat a timelog as being part of a day,
     * if it overlaps the day or touches its borders,
     * i.e. it neither lies completely before the start
     * nor completely after the end of the day.
     *
     * @param timelog the timelog to check
     * @param targetDayStart the start of the target day with the instant as the start of the interval against which to check
     */
    private fun timelogBelongsToDay(
        timelog: Timelog,
        targetDayStart: ZonedDateTime,
    ): Boolean {

        // Last nanosecond of the day; plusDays on a ZonedDateTime keeps local midnight, so days
        // with a DST change span 23 or 25 hours.
        val targetDayEnd = targetDayStart.plusDays(1).minusNanos(1)

        val targetDayStartInstant = targetDayStart.toInstant()
        val targetDayEndInstant = targetDayEnd.toInstant()

        // An entry is excluded only if both its start and end lie before the day, or both lie
        // after it. For example, an entry running from 22:00 the day before to 01:00 is kept,
        // because its end is not before the start. An entry from 20:00 to 23:00 the day before is
        // dropped. An entry ending exactly at the day's start is kept, because that end is not
        // before the start.
        return !(timelog.startTime.isBefore(targetDayStartInstant) && timelog.endTime.isBefore(
            targetDayStartInstant
        )) &&
                !(timelog.startTime.isAfter(targetDayEndInstant) && timelog.endTime.isAfter(
                    targetDayEndInstant
                ))

    }


    private fun deleteEntry(position: Int) = lifecycleScope.launch {
        // Reads by index before any suspension, so the entry is taken from the list as it is
        // currently displayed.
        val delEntry = entryList[position]
        // The result is null when the application or repository manager is unavailable; only an
        // explicit true leads to a reload.
        val success = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.removeTimeEntryRemote(delEntry.original.id)
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't delete time entry")
            }
            // withCreated runs the block on the main thread once the lifecycle is at least
            // CREATED, so the Snackbar is shown on the UI thread, like in the other branches.
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_delete_time_entry),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't delete time entry")
            }
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        it.root,
                        getString(R.string.timelog_basic_overview_error_delete_time_entry),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            mainActivity?.logout()
            return@launch
        }

        // The deleted row is not removed locally; the list is fetched again from the server,
        // behind the loading screen. On false or null, the list is left as it is.
        if (success == true) {
            mainActivity?.setLoadingScreenVisibility(true)
            val selectedDay = LocalDate.parse(date)
            loadList(selectedDay)
        }
    }

}
