/*
 * Lets the user pick a date and either a start and end time or a duration for a basic time log
 * entry, then stores the result as a CreateEntry in the shared view model and navigates on.
 * onCreate chooses the mode from the config and seeds date, startTime and endTime from an earlier
 * CreateEntry or from the clock. onViewCreated wires the fields for the active mode: each manage
 * method builds a picker dialog seeded from the current values, and the picker callbacks update
 * the state, the labels and the shown span. openDialogBox keeps more than one picker from opening
 * at once, and continueClicked turns the state into zoned start and end times.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.enterTime

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.data.timelogBasic.CreateEntry
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicEnterTimeBinding
import ch.garrenia.zeiterfassung.helper.DurationHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider

import com.google.android.material.snackbar.Snackbar

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

import timber.log.Timber

/**
 * Provides functionality to prompt for the date and time span/start and end time of a time log entry.
 */
class EnterTimeFragment : MainActivityFragment() {
  /**
   * Scoped to the nav graph, so the same instance (with its config, selections and createEntry) is
   * shared with the other destinations of that graph.
   */
  private val timelogBasicViewModel: TimelogBasicViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_basic)

  /**
   * Set in onCreateView and cleared in onDestroyView; every later use goes through a safe call,
   * since picker callbacks may arrive without a view.
   */
  private var binding: FragmentTimelogBasicEnterTimeBinding? = null

  private enum class DialogBox {
    DATE, STARTTIME, ENDTIME, TIMESPAN
  }

  /**
   * Set after a picker is shown and cleared on its dismiss, cancel or set callback and in
   * closeDialogs; click handlers open a picker only while this is null.
   */
  private var openDialogBox: DialogBox? = null

  /**
   * dateDialog is built in every mode, but the start and end dialogs are built only in from-to
   * mode and timespanDialog only in timespan mode, so closeDialogs checks isInitialized first.
   */
  private lateinit var dateDialog: DatePickerDialog

  private lateinit var startTimeDialog: TimePickerDialog

  private lateinit var endTimeDialog: TimePickerDialog

  private lateinit var timespanDialog: TimePickerDialog

  /**
   * Fixed in onCreate; true means the user enters a duration instead of start and end times.
   */
  private var enterTimespan = false

  private var date = LocalDate.now()

  private var startTime = LocalTime.now()

  /**
   * In timespan mode the duration is kept in endTime's hour and minute, so 02:30 stands for two
   * and a half hours.
   */
  private var endTime = LocalTime.now()

  private val dateFormat by UIDateFormatProvider.getMediumDateFormatterLazy()

  private val timeFormat by UIDateFormatProvider.getShortTimeFormatterLazy()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val config = timelogBasicViewModel.config
    // Without a config the resource default decides the mode.
    enterTimespan = when (config?.recordMode) {
      null -> resources.getBoolean(R.bool.timelog_basic_enter_timespan)
      TimelogRecordMode.HOURS -> true
      TimelogRecordMode.FROMTO -> false
    }
    val createEntry = timelogBasicViewModel.createEntry
    if (createEntry == null) {
      date = LocalDate.now()
      // Midnight as start makes the span from startTime to endTime equal endTime's hour and
      // minute.
      startTime = if (enterTimespan) {
        LocalTime.of(0, 0, 0, 0)
      } else {
        LocalTime.now().withSecond(0).withNano(0)
      }
      // Default end is one hour later at 59.999999999 seconds, e.g. 09:15 gives
      // 10:15:59.999999999; later comparisons drop the seconds. plusHours wraps, so 23:30 gives
      // 00:30.
      endTime = startTime.plusHours(1).withSecond(59).withNano(999_999_999)

    } else {
      val startDate = createEntry.startDate
      val endDate = createEntry.endDate
      // Only the time of endDate is kept; continueClicked rebuilds the end date from date.
      date = startDate.toLocalDate()
      startTime = startDate.toLocalTime()
      endTime = endDate.toLocalTime()

    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val localBinding = FragmentTimelogBasicEnterTimeBinding.inflate(inflater, container, false)
    binding = localBinding
    return localBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.let {
      manageEnterTimespanMode(it)
      manageHeaderField(it.timelogBasicEnterTimeHeader)
      manageDateField(it.timelogBasicEnterTimeDate)
      // Only the active mode's pickers are built; the timespan label is a computed readout in
      // from-to mode.
      if (!enterTimespan) {
        manageStartTimeField(it.timelogBasicEnterTimeStartTime)
        manageEndTimeField(it.timelogBasicEnterTimeEndTime)
      } else {
        manageTimespanField(it.timelogBasicEnterTimeTimespan)
      }
      manageExpensesCheckbox(
        it.timelogBasicEnterTimeExpensesCheckbox,
        it.timelogBasicEnterTimeExpensesGroup
      )
      manageHolidayCheckbox(
        it.timelogBasicEnterTimeHolidayCheckbox,
        it.timelogBasicEnterTimeHolidayGroup
      )
      // Disabling before continueClicked ignores repeated taps; onResume enables the button again.
      it.timelogBasicEnterTimeButton.setOnClickListener { button ->
        if (!button.isEnabled) {
          return@setOnClickListener
        }
        button.isEnabled = false
        continueClicked()
      }
    }
  }

  /**
   * Dismisses any picker left open, hides the loading screen and enables the continue button again
   * after returning to this screen.
   */
  override fun onResume() {
    super.onResume()
    closeDialogs()
    mainActivity?.setLoadingScreenVisibility(false)
    binding?.timelogBasicEnterTimeButton?.isEnabled = true
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  /**
   * Start and end groups disappear in timespan mode. The timespan label uses the primary color
   * when it can be tapped and black when it only shows the computed span.
   */
  private fun manageEnterTimespanMode(binding: FragmentTimelogBasicEnterTimeBinding) {
    binding.timelogBasicEnterTimeStartTimeGroup.visibility = if (enterTimespan) {
      View.GONE
    } else {
      View.VISIBLE
    }
    binding.timelogBasicEnterTimeEndTimeGroup.visibility = if (!enterTimespan) {
      View.VISIBLE
    } else {
      View.GONE
    }
    val colorId = if (enterTimespan) {
      R.color.colorPrimary
    } else {
      R.color.font_color_black
    }
    binding.timelogBasicEnterTimeTimespan.setTextColor(
      ContextCompat.getColor(
        requireContext(),
        colorId
      )
    )
  }

  /**
   * Shows the customer name, or an empty string, followed by " - " and the project name when a
   * project is selected.
   */
  private fun manageHeaderField(headerTextView: TextView) {
    val customer = timelogBasicViewModel.selectedCustomer?.name ?: ""
    val project = timelogBasicViewModel.selectedProject?.displayName
    val headerText = if (project == null) {
      customer
    } else {
      "$customer - $project"
    }
    headerTextView.text = headerText
  }

  private fun manageDateField(dateTextView: TextView) {
    dateTextView.text = dateFormat.format(date)
    // DatePickerDialog counts months from zero, hence monthValue - 1; onDateSet adds the 1 back.
    dateDialog = DatePickerDialog(
      requireContext(),
      this::onDateSet,
      date.year,
      date.monthValue - 1,
      date.dayOfMonth
    )
    // Refreshes the span label; this does nothing in timespan mode.
    setTimespanIfNecessary()
    dateTextView.setOnClickListener {
      if (openDialogBox == null) {
        dateDialog.show()
        openDialogBox = DialogBox.DATE
      }
    }
    dateDialog.setOnDismissListener {
      openDialogBox = null
    }
    dateDialog.setOnCancelListener {
      openDialogBox = null
    }
  }

  /**
   * Stores the picked date, shows it, and recomputes the span because the zoned difference depends
   * on the date.
   */
  private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    openDialogBox = null
    date = LocalDate.of(year, month + 1, dayOfMonth)
    val formattedDate = dateFormat.format(date)
    binding?.timelogBasicEnterTimeDate?.text = formattedDate
    setTimespanIfNecessary()
  }

  private fun manageStartTimeField(startTimeTextView: TextView) {
    startTimeTextView.text = timeFormat.format(startTime)
    startTimeDialog = TimePickerDialog(
      requireContext(),
      this::onStartTimeSet,
      startTime.hour,
      startTime.minute,
      true
    )
    setTimespanIfNecessary()
    startTimeTextView.setOnClickListener {
      if (openDialogBox == null) {
        startTimeDialog.show()
        openDialogBox = DialogBox.STARTTIME
      }
    }
    startTimeDialog.setOnDismissListener {
      openDialogBox = null
    }
    startTimeDialog.setOnCancelListener {
      openDialogBox = null
    }
  }

  /**
   * Changes only hour and minute, so the seconds and nanos of startTime are kept.
   */
  private fun onStartTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
    openDialogBox = null
    if (enterTimespan) {
      return
    }
    startTime = startTime.withHour(hourOfDay).withMinute(minute)
    val formattedTime = timeFormat.format(startTime)
    binding?.timelogBasicEnterTimeStartTime?.text = formattedTime
    setTimespanIfNecessary()
  }

  private fun manageEndTimeField(endTimeTextView: TextView) {
    endTimeTextView.text = timeFormat.format(endTime)
    endTimeDialog = TimePickerDialog(
      requireContext(),
      this::onEndTimeSet,
      endTime.hour,
      endTime.minute,
      true
    )
    setTimespanIfNecessary()
    endTimeTextView.setOnClickListener {
      if (openDialogBox == null) {
        endTimeDialog.show()
        openDialogBox = DialogBox.ENDTIME
      }
    }
    endTimeDialog.setOnDismissListener {
      openDialogBox = null
    }
    endTimeDialog.setOnCancelListener {
      openDialogBox = null
    }
  }

  private fun onEndTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
    openDialogBox = null
    if (enterTimespan) {
      return
    }
    // The seconds are kept here too, so the 59.999999999 default stays on a new entry.
    endTime = endTime.withHour(hourOfDay).withMinute(minute)
    val formattedTime = timeFormat.format(endTime)
    binding?.timelogBasicEnterTimeEndTime?.text = formattedTime
    setTimespanIfNecessary()
  }

  /**
   * Builds the duration picker from endTime minus startTime and adds a day when that is negative.
   * Example: 00:00 to 02:30:59.999999999 gives 150 whole minutes, so 2 hours, 150 - 120 = 30
   * minutes, and the picker opens at 2:30.
   */
  private fun manageTimespanField(timespanTextView: TextView) {
    var diff = Duration.between(startTime, endTime)
    if (diff.isNegative) {
      diff = diff.plusDays(1)
    }
    val diffHours = diff.toHours()
    val diffMinutes = diff.toMinutes() - (diffHours * 60)
    val diffText = DurationHelper.formatDuration(diff, false)
    timespanTextView.text = diffText
    timespanDialog =
      TimePickerDialog(requireContext(), this::onTimespanSet, diffHours.toInt(), diffMinutes.toInt(), true)
    timespanTextView.setOnClickListener {
      if (openDialogBox == null) {
        timespanDialog.show()
        openDialogBox = DialogBox.TIMESPAN
      }
    }
    timespanDialog.setOnDismissListener {
      openDialogBox = null
    }
    timespanDialog.setOnCancelListener {
      openDialogBox = null
    }
  }

  /**
   * The picked hours and minutes are written into endTime and shown as the duration. For a new
   * entry, whose startTime is midnight, this makes the span equal to the picked value.
   */
  private fun onTimespanSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
    openDialogBox = null
    if (!enterTimespan) {
      return
    }
    val hours = hourOfDay
    val minutes = minute
    endTime = endTime.withHour(hours).withMinute(minutes)
    val diffMinutes = (hours * 60L) + minutes
    val diff = Duration.ofMinutes(diffMinutes)
    val diffText = DurationHelper.formatDuration(diff, false)
    binding?.timelogBasicEnterTimeTimespan?.text = diffText

  }

  /**
   * Recomputes the displayed span in from-to mode from zoned times on the chosen date, with the
   * end's seconds cleared. A zero or negative difference counts as crossing midnight: 22:00 to
   * 01:30 is -20:30, plus one day gives 3:30, and equal times give 24 hours.
   */
  private fun setTimespanIfNecessary() {
    if (enterTimespan) {
      return
    }
    val zoneId = ZoneId.systemDefault()
    val startTimeFull = LocalDateTime.of(date, startTime).atZone(zoneId)
    val endTimeFull = LocalDateTime.of(date, endTime).atZone(zoneId).withSecond(0).withNano(0)
    var diff = Duration.between(startTimeFull, endTimeFull)
    if (diff.isNegative || diff.isZero) {
      diff = diff.plusDays(1)
    }
    val diffText = DurationHelper.formatDuration(diff, false)
    binding?.timelogBasicEnterTimeTimespan?.text = diffText
  }

  /**
   * The group is shown only when the config enables expense allowances, and the box starts checked
   * only when it is shown and the earlier entry asked for an expense.
   */
  private fun manageExpensesCheckbox(checkBox: CheckBox, visibilityGroup: Group) {
    val config = timelogBasicViewModel.config
    val show = config?.useExpenseAllowance == true
    visibilityGroup.visibility = if (show) {
      View.VISIBLE
    } else {
      View.GONE
    }
    val initiallyChecked = show && (timelogBasicViewModel.createEntry?.shouldCreateExpense == true)
    checkBox.isChecked = initiallyChecked
  }

  /**
   * Same rule as the expense checkbox, using the holiday flag of the config and of the earlier
   * entry.
   */
  private fun manageHolidayCheckbox(checkBox: CheckBox, visibilityGroup: Group) {
    val config = timelogBasicViewModel.config
    val show = config?.useIsHoliday == true
    visibilityGroup.visibility = if (show) {
      View.VISIBLE
    } else {
      View.GONE
    }
    val initiallyChecked = show && (timelogBasicViewModel.createEntry?.isHoliday == true)
    checkBox.isChecked = initiallyChecked
  }

  private fun closeDialogs() {
    if (this::dateDialog.isInitialized) {
      dateDialog.dismiss()
    }
    if (this::startTimeDialog.isInitialized) {
      startTimeDialog.dismiss()
    }
    if (this::endTimeDialog.isInitialized) {
      endTimeDialog.dismiss()
    }
    if (this::timespanDialog.isInitialized) {
      timespanDialog.dismiss()
    }
    // Reset here as well, because the dismiss listeners may not have run yet.
    openDialogBox = null
  }

  /**
   * Builds the entry from the current state and navigates on; on the early returns nothing is
   * stored and no navigation happens.
   */
  private fun continueClicked() {
    closeDialogs()
    val customer = timelogBasicViewModel.selectedCustomer
    val project = timelogBasicViewModel.selectedProject
    // The checkbox values are null when the view is gone, which is checked below.
    val shouldCreateExpense = binding?.timelogBasicEnterTimeExpensesCheckbox?.isChecked
    val isHoliday = binding?.timelogBasicEnterTimeHolidayCheckbox?.isChecked
    // Without a customer no entry can be built, so the user gets a snackbar instead.
    if (customer == null) {
      if (Timber.treeCount > 0) {
        Timber.w("continueClicked called while selectedCustomer is null")
      }
      binding?.let {
        Snackbar.make(
          it.root,
          R.string.timelog_basic_enter_time_error_no_customer,
          Snackbar.LENGTH_LONG
        ).show()
      }
      return
    }
    if (shouldCreateExpense == null || isHoliday == null) {
      if (Timber.treeCount > 0) {
        Timber.d("continueClicked called while view is not available")
      }
      return
    }
    // From-to mode uses the system zone. When the start is not strictly before the end (seconds
    // cleared), the end moves to the next day, e.g. 09:00 to 09:00:59.999999999 becomes a 24-hour
    // entry, matching the shown span.
    if (!enterTimespan) {
      val startDateTime = LocalDateTime.of(date, startTime).atZone(ZoneId.systemDefault())
      var endDateTime = LocalDateTime.of(date, endTime).atZone(ZoneId.systemDefault())
      if (startDateTime.isBefore(endDateTime.withSecond(0).withNano(0))) {
        timelogBasicViewModel.createEntry = CreateEntry(
          customer,
          project,
          shouldCreateExpense,
          isHoliday,
          startDateTime,
          endDateTime
        )
      } else {
        endDateTime = endDateTime.plusDays(1)
        timelogBasicViewModel.createEntry = CreateEntry(
          customer,
          project,
          shouldCreateExpense,
          isHoliday,
          startDateTime,
          endDateTime
        )
      }
    } else {
      // Timespan mode takes the zone from the locally stored user config, with a fixed fallback
      // zone.
      val zoneIdString = intranetApplication?.repositoryManager?.loadUserTimelogConfigLocal()?.timezone ?: "Europe/Zurich"
      val zoneId = ZoneId.of(zoneIdString)
      val startDateTime = LocalDateTime.of(date, startTime)
      var endDateTime = LocalDateTime.of(date, endTime)
      if (startDateTime.isBefore(endDateTime.withSecond(0).withNano(0))) {
        // The end is the zoned start plus the exact duration, not the zoned end's wall-clock time,
        // so the entry keeps the entered length.
        val diff = Duration.between(startDateTime, endDateTime)
        timelogBasicViewModel.createEntry = CreateEntry(
          customer,
          project,
          shouldCreateExpense,
          isHoliday,
          startDateTime.atZone(zoneId),
          startDateTime.atZone(zoneId).plus(diff),
        )
      } else {
        // Same next-day rule as in from-to mode: when startTime is not before endTime, the end
        // date is moved forward one day before the difference is taken.
        endDateTime = endDateTime.plusDays(1)
        val diff = Duration.between(startDateTime, endDateTime)
        timelogBasicViewModel.createEntry = CreateEntry(
          customer,
          project,
          shouldCreateExpense,
          isHoliday,
          startDateTime.atZone(zoneId),
          startDateTime.atZone(zoneId).plus(diff),
        )
      }
    }
    // createEntry is already stored in the shared view model, so the next destination can read it.
    val action = EnterTimeFragmentDirections.actionTimeEntered()
    findNavController().navigate(action)

  }

}
