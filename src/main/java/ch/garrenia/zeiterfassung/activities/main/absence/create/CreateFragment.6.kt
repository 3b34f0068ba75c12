package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.EnumSet
import timber.log.Timber

class CreateFragment : MainActivityFragment() {

    var binding: FragmentAbsenceCreateBinding? = null

    private var isCompleteDay = false

    private enum class Field {
        START_DATE, END_DATE
    }

    /**
     * END_DATE in this set stops the end date from following the start date.
     */
    private val fieldsSetByUser = EnumSet.noneOf(Field::class.java)

    private lateinit var startDate: LocalDate
    private lateinit var startTime: LocalTime
    private lateinit var endDate: LocalDate
    private lateinit var endTime: LocalTime

    private lateinit var startDatePickerDialog: DatePickerDialog
    private lateinit var startTimePickerDialog: TimePickerDialog
    private lateinit var endDatePickerDialog: DatePickerDialog
    private lateinit var endTimePickerDialog: TimePickerDialog

    private fun setupDateTimeElements() {
        // set current date and time
        val currentDateTime =
            LocalDateTime.now()
        // Only unset fields get the current time, so values chosen earlier survive repeated setup
        // calls. A date that gets a fresh default is no longer marked as picked by the user.
        if (!::startDate.isInitialized) {
            startDate = currentDateTime.toLocalDate()
            fieldsSetByUser.remove(Field.START_DATE)
        }
        if (!::startTime.isInitialized) {
            startTime = currentDateTime.toLocalTime()
                .withSecond(0)
                .withNano(0)
        }

        if (!::endDate.isInitialized) {
            endDate = currentDateTime.toLocalDate()
            fieldsSetByUser.remove(Field.END_DATE)
        }
        if (!::endTime.isInitialized) {
            // End time is the last instant of its minute and start time the first, so 14:37:12
            // gives a start of 14:37:00 and an end of 14:37:59.999999999, and the range covers
            // both whole minutes.
            endTime = currentDateTime.toLocalTime()
                .withSecond(59)
                .withNano(999999999)
        }

        updateStartDateTextView(startDate)
        updateStartTimeTextView(startTime)
        updateEndDateTextView(endDate)
        updateEndTimeTextView(endTime)

        // The dialogs must exist before the switch listener below can call the update*Dialog
        // methods, which use these lateinit fields.
        setupStartDatePicker(startDate)
        setupStartTimePicker(startTime)
        setupEndDatePicker(endDate)
        setupEndTimePicker(endTime)


        // setup complete day switch
        binding?.absenceCreateCompleteDaySwitch?.setOnCheckedChangeListener { _, isChecked ->

            Timber.v("complete day switch checked changed: isChecked=$isChecked")
            // Set this before any update: the date text views read it to choose the extended or
            // simple format.
            isCompleteDay = isChecked
            if (isChecked) {
                with(binding) {
                    binding?.absenceCreateStartTime?.visibility = View.GONE

                    // Seconds and nanos are kept, so a complete day runs from 00:00:00 to
                    // 23:59:59.999999999.
                    startTime = startTime.withHour(0)
                        .withMinute(0)
                    updateStartDateTextView(startDate)
                    updateStartTimeTextView(startTime)

                    updateStartDateDialog(startDate)
                    updateStartTimeDialog(startTime)

                    binding?.absenceCreateEndTime?.visibility = View.GONE

                    endTime = endTime.withHour(23)
                        .withMinute(59)
                    updateEndDateTextView(endDate)
                    updateEndTimeTextView(endTime)

                    updateEndDateDialog(endDate)
                    updateEndTimeDialog(endTime)
                }
            } else {
                // Leaving complete-day mode keeps the 00:00 and 23:59 times and only refreshes the
                // views in the simple format.
                with(binding) {
                    binding?.absenceCreateStartTime?.visibility = View.VISIBLE
                    binding?.absenceCreateEndTime?.visibility = View.VISIBLE

                    updateStartDateTextView(startDate)
                    updateStartTimeTextView(startTime)

                    updateStartDateDialog(startDate)
                    updateStartTimeDialog(startTime)

                    updateEndDateTextView(endDate)
                    updateEndTimeTextView(endTime)

                    updateEndDateDialog(endDate)
                    updateEndTimeDialog(endTime)
                }
            }
        }
    }

    private fun updateStartDateTextView(date: LocalDate) {
        binding?.absenceCreateStartDate?.text =
            if (isCompleteDay) getExtendedDateFormat().format(date)
            else getSimpleDateFormat().format(date)
    }

    private fun updateStartTimeTextView(time: LocalTime) {
        binding?.absenceCreateStartTime?.text = getSimpleTimeFormat().format(time)
    }

    private fun updateEndDateTextView(date: LocalDate) {
        with(binding) {
            binding?.absenceCreateEndDate?.text =
                if (isCompleteDay) getExtendedDateFormat().format(date)
                else getSimpleDateFormat().format(date)
        }
    }

    private fun updateEndTimeTextView(time: LocalTime) {
        with(binding) {
            binding?.absenceCreateEndTime?.text = getSimpleTimeFormat().format(time)
        }
    }

    private fun updateStartDateDialog(date: LocalDate) {
        // DatePickerDialog months are zero-based while LocalDate.monthValue is 1-12, so March (3)
        // is passed as 2.
        startDatePickerDialog.updateDate(
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )
    }

    private fun updateStartTimeDialog(time: LocalTime) {
        startTimePickerDialog.updateTime(
            time.hour,
            time.minute
        )
    }

    private fun updateEndDateDialog(date: LocalDate) {
        endDatePickerDialog.updateDate(
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )
    }

    private fun updateEndTimeDialog(time: LocalTime) {
        endTimePickerDialog.updateTime(
            time.hour,
            time.minute
        )
    }

    private fun setupStartDatePicker(date: LocalDate) {
        startDatePickerDialog = DatePickerDialog(
            requireContext(),
            date.year,
            date.monthValue - 1,
            date.dayOfMonth,
            { _, year, month, dayOfMonth ->
                Timber.v("startDatePicker onDateSet with year=$year, month=$month, dayOfMonth=$dayOfMonth")
                // The picker month is zero-based, so add one back. Year, then month, then day
                // keeps every step valid: withMonth clamps an overflowing day, so March 31 picked
                // as Feb 15 goes through Feb 28 to Feb 15 instead of throwing.
                startDate = startDate.withYear(year)
                    .withMonth(month + 1)
                    .withDayOfMonth(dayOfMonth)
                updateStartDateTextView(startDate)
                fieldsSetByUser.add(Field.START_DATE)

                // keep the end date in sync until the user picks one
                if (!fieldsSetByUser.contains(Field.END_DATE)) {
                    endDate = startDate
                    updateEndDateDialog(endDate)
                    updateEndDateTextView(endDate)
                }
            }
        )
        binding?.absenceCreateStartDate?.setOnClickListener {
            Timber.v("start date clicked.")
            startDatePickerDialog.show()
        }
    }

    private fun setupStartTimePicker(time: LocalTime) {
        startTimePickerDialog = TimePickerDialog(
            requireContext(),
            time.hour,
            time.minute,
            true,
            { _, hourOfDay, minute ->
                Timber.v("startTimePicker onTimeSet with hourOfDay=$hourOfDay and minute=$minute")
                // Only hour and minute change, so the second and nano set at start-up stay.
                startTime = startTime.withHour(hourOfDay)
                    .withMinute(minute)
                updateStartTimeTextView(startTime)
            }
        )
        binding?.absenceCreateStartTime?.setOnClickListener {
            Timber.v("start time clicked.")
            startTimePickerDialog.show()
        }
    }

}
