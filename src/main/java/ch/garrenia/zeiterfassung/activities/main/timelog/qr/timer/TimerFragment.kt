/*
 * Runs a QR-started work timer screen whose state lives in the shared
 * `timelogViewModel.timelogInfo` LiveData. On creation a locally stored timelog info is published
 * into that LiveData at most once. The view observes it and switches between start instructions, a
 * running chronometer and a finished display. Each chronometer tick redraws the elapsed time; once
 * the resource time limit is reached, `terminateTimer` queues the ended info with the repository
 * manager, clears the stored copy and posts it back, which re-renders the screen. The scan button
 * and the options menu both navigate away from this screen.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.timer

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.timelog.qr.TimelogFragment
import ch.garrenia.zeiterfassung.data.TimelogInfo
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogQrTimerBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.min

class TimerFragment : TimelogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through safe
     * calls.
     */
    private var binding: FragmentTimelogQrTimerBinding? = null
    /**
     * Gates the tick listener so ticks stop counting and terminating as soon as `updateLayout` or
     * `terminateTimer` clears it, even if the chronometer is still ticking.
     */
    private var isTimerRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val timelogInfo = intranetApplication?.repositoryManager?.loadTimelogQRInfoLocal()
        // The flag keeps a recreated fragment from overwriting the view model with the stored
        // copy; a stored info that arrives while the flag is already set is ignored.
        if (timelogInfo != null && !timelogViewModel.hasLoadedFromSharedPreferences) {
            // if we found a timelog info and it has not been loaded before, publish it
            timelogViewModel.timelogInfo.postValue(timelogInfo)
            timelogViewModel.hasLoadedFromSharedPreferences = true
        } else if (timelogInfo == null) {
            // there is nothing stored, keep the state as is
            timelogViewModel.hasLoadedFromSharedPreferences = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTimelogQrTimerBinding.inflate(inflater, container, false)

        binding.timelogQrTimerChronometer.setOnChronometerTickListener {
            if (Timber.treeCount > 0) Timber.d("time: ${it.text}")
            if (!isTimerRunning) {
                return@setOnChronometerTickListener
            }
            // get time that have passed since the timer was started
            val passedTime = SystemClock.elapsedRealtime() - it.base
            updateVisibleTimer(SystemClock.elapsedRealtime() - it.base)
            // if time passed is greater than or equal to set time limit, terminate the timer
            if (passedTime >= resources.getInteger(R.integer.timelog_qr_timelimit_ms)) {
                timelogViewModel.timelogInfo.value?.let {
                    terminateTimer(it)
                }
            }
        }

        binding.timelogQrScanQrCodeButton.setOnClickListener {
            if (!it.isEnabled) {
                return@setOnClickListener
            }
            // Disabling before navigating stops a quick double tap from navigating twice; onResume
            // enables the button again on return.
            it.isEnabled = false
            onScanQrCodeButtonClicked()
        }
        this@TimerFragment.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, the menu shows only while resumed and is removed together
        // with the view.
        activity?.addMenuProvider(TimerMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)
        observeInfo()
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
        binding?.timelogQrScanQrCodeButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Cleared before super so no views of a destroyed view hierarchy are kept alive.
        binding = null
        super.onDestroyView()
    }

    private fun observeInfo() {
        // Observing with the view lifecycle stops updates reaching `binding` after the view is
        // gone.
        timelogViewModel.timelogInfo.observe(viewLifecycleOwner) {
            updateLayout(it)
        }
    }

    private fun updateLayout(timelogInfo: TimelogInfo?) {
        if (timelogInfo == null) { // if we do not have a timer currently
            binding?.timelogQrStartInstructionsLayout?.visibility = View.VISIBLE
            binding?.timelogQrTimerLayout?.visibility = View.GONE
            binding?.timelogQrScanQrCodeButton?.text =
                getString(R.string.timelog_qr_timer_start_button)
            isTimerRunning = false
        } else { // if we have a timer that is currently running or one just ended normally
            // valid states:
            // - QR timer is running, endedAt == null && timeSpent == null
            // - QR timer is finished, endedAt != null && timeSpent != null
            if (timelogInfo.endedAt == null && timelogInfo.timeSpent == null) {
                // timer is still running locally, start it
                if (System.currentTimeMillis() - timelogInfo.startedAt >= resources.getInteger(R.integer.timelog_qr_timelimit_ms)) {
                    terminateTimer(timelogInfo)
                    return
                }
                binding?.timelogQrStartInstructionsLayout?.visibility = View.GONE
                binding?.timelogQrTimerLayout?.visibility = View.VISIBLE
                binding?.timelogQrTimerDescriptionTextView?.text =
                    getString(R.string.timelog_qr_timer_active_description)
                binding?.timelogQrStateTextView?.text = getString(R.string.timelog_qr_timer_active_state)
                binding?.timelogQrInstructionTextView?.text =
                    getString(R.string.timelog_qr_timer_active_instruction)
                binding?.timelogQrScanQrCodeButton?.text = getString(R.string.timelog_qr_timer_stop_button)
                // calculate the base for the chronometer based on the timelogInfo.startedAt (which is in calendar time), and the device's uptime
                binding?.timelogQrTimerChronometer?.base =
                    calendarTimeToElapsedRealTime(timelogInfo.startedAt)
                isTimerRunning = true
                binding?.timelogQrTimerChronometer?.start()
            } else if (timelogInfo.endedAt != null && timelogInfo.timeSpent != null) {
                // timer just stopped, display the timer
                binding?.timelogQrStartInstructionsLayout?.visibility = View.GONE
                binding?.timelogQrTimerLayout?.visibility = View.VISIBLE
                binding?.timelogQrTimerDescriptionTextView?.text =
                    getString(R.string.timelog_qr_timer_finished_description)
                binding?.timelogQrStateTextView?.text = getString(R.string.timelog_qr_timer_finished_state)
                binding?.timelogQrInstructionTextView?.text =
                    getString(R.string.timelog_qr_timer_finished_instruction)
                binding?.timelogQrScanQrCodeButton?.text =
                    getString(R.string.timelog_qr_timer_start_button)
                // This base would make the chronometer read `timeSpent`; it is then stopped and
                // `updateVisibleTimer` overwrites the text with `timeSpent` capped at the limit.
                binding?.timelogQrTimerChronometer?.base =
                    SystemClock.elapsedRealtime() - timelogInfo.timeSpent!!
                isTimerRunning = false
                binding?.timelogQrTimerChronometer?.stop()
                updateVisibleTimer(
                    min(
                        timelogInfo.timeSpent!!,
                        resources.getInteger(R.integer.timelog_qr_timelimit_ms).toLong()
                    )
                )
            } else { // invalid state: reset to default
                binding?.timelogQrStartInstructionsLayout?.visibility = View.VISIBLE
                binding?.timelogQrTimerLayout?.visibility = View.GONE
                binding?.timelogQrScanQrCodeButton?.text =
                    getString(R.string.timelog_qr_timer_start_button)
                isTimerRunning = false
            }
        }
    }

    private fun updateVisibleTimer(elapsedTime: Long) {
        val isNegative = elapsedTime < 0
        val absoluteTime = abs(elapsedTime)

        // Splits milliseconds by integer division; 3723045 ms gives 1 h, 2 min, 3 s and 45 ms,
        // padded to 01, 02, 03 and 045.
        val hours = absoluteTime / (1000 * 60 * 60)
        val minutes = (absoluteTime - hours * 1000 * 60 * 60) / (1000 * 60)
        val seconds = (absoluteTime - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000
        val milliseconds =
            absoluteTime - hours * 1000 * 60 * 60 - minutes * 1000 * 60 - seconds * 1000

        // A negative value occurs when the start lies in the future relative to the device clock;
        // it is formatted from its absolute value with a leading minus.
        val sign = if (isNegative) "-" else ""
        val hoursString = if (hours >= 10) "$hours" else "0$hours"
        val minutesString = if (minutes >= 10) "$minutes" else "0$minutes"
        val secondsString = if (seconds >= 10) "$seconds" else "0$seconds"
        val millisecondsString =
            if (milliseconds >= 100) "$milliseconds" else (if (milliseconds >= 10) "0$milliseconds" else "00$milliseconds")

        if (Timber.treeCount > 0) {
            Timber.d("updateVisibleTimer: $hoursString:$minutesString:$secondsString.$millisecondsString")
        }

        // The milliseconds part is only logged; the template receives the sign, hours, minutes and
        // seconds.
        binding?.timelogQrTimerChronometer?.text = getString(
            R.string.timelog_qr_timer_template, sign, hoursString, minutesString, secondsString
        )
    }

    private fun onScanQrCodeButtonClicked() {
        findNavController().navigate(TimerFragmentDirections.actionTimelogQRStartScan())
    }

    /**
     * `endedAt` is set to `startedAt` plus the limit rather than the current time, so a timer
     * terminated late still records exactly the limit. `copy` keeps `timeSpent`, so an info taken
     * from the running state is posted with `endedAt` set and `timeSpent` null, which
     * `updateLayout` handles in its reset branch. The worker is queued before the stored copy is
     * removed, and the view model is updated last.
     */
    private fun terminateTimer(timelogInfo: TimelogInfo): Job {
        return lifecycleScope.launch {
            isTimerRunning = false
            val endedTimelogInfo = timelogInfo.copy(
                endedAt = timelogInfo.startedAt + resources.getInteger(R.integer.timelog_qr_timelimit_ms)
            )

            intranetApplication?.repositoryManager?.queueTimelogQRInfoWorker(endedTimelogInfo)
            intranetApplication?.repositoryManager?.removeStoredTimelogQRInfo()

            timelogViewModel.timelogInfo.postValue(endedTimelogInfo)
        }
    }

    /**
     * Shifts the wall-clock time by the current offset between the two clocks. With a wall clock
     * of 1000000, an uptime of 400000 and `calendarTime` 940000, the base is 340000, so the
     * chronometer shows 60000 ms. A wall-clock change after the start shifts the result.
     */
    private fun calendarTimeToElapsedRealTime(calendarTime: Long): Long {
        val currentTimeInCalendarMillis = System.currentTimeMillis()
        val currentTimeInElapsedRealtimeMillis = SystemClock.elapsedRealtime()
        val baseInElapsedRealtimeMillis =
            currentTimeInElapsedRealtimeMillis - currentTimeInCalendarMillis + calendarTime
        return baseInElapsedRealtimeMillis
    }

    /**
     * Adds the worker-states menu to the activity while this fragment's view is resumed.
     */
    inner class TimerMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.worker_states, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the worker-states item is handled; returning false for any other item leaves it
            // to other menu providers.
            when (menuItem.itemId) {
                R.id.worker_states_option -> {
                    if (Timber.treeCount > 0) {
                        Timber.i("worker_states_option clicked")
                    }
                    findNavController().navigate(TimerFragmentDirections.actionTimelogQRShowStates())
                    return true
                }
            }
            return false
        }

    }
}
