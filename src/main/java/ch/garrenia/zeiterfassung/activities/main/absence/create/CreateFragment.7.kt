package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.EnumSet
import kotlinx.coroutines.launch

class CreateFragment : MainActivityFragment() {

    var binding: FragmentAbsenceCreateBinding? = null
    private val visibleAbsenceTypes = mutableListOf<AbsenceType>()
    /**
     * -1 means no type is selected.
     */
    private var spinnerSelectionPosition = -1
    private val photoElement = AbsencePhotoElement(this)

    private enum class Field { START_DATE, END_DATE }
    private val fieldsSetByUser: EnumSet<Field> = EnumSet.noneOf(Field::class.java)

    private lateinit var startDate: LocalDate
    private lateinit var endDate: LocalDate
    private lateinit var startTime: LocalTime
    private lateinit var endTime: LocalTime

    private lateinit var endDatePickerDialog: DatePickerDialog
    private lateinit var endTimePickerDialog: TimePickerDialog

    private fun setupEndDatePicker(date: LocalDate) {
        endDatePickerDialog = DatePickerDialog(
            requireContext(),
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ) { _, year, month, dayOfMonth ->
            if (Timber.treeCount() > 0) Timber.v(
                "endDatePicker onDateSet with year=$year, month=$month and dayOfMonth=$dayOfMonth"
            )
            // DatePickerDialog months run 0 to 11, so add 1 here. Set year and month before the
            // day so the day is checked against the chosen month: moving 31 Jan to 15 Feb goes 31
            // Jan, then 28 Feb (clamped), then 15 Feb, with no invalid date in between.
            endDate = endDate
                .withYear(year)
                .withMonth(month + 1)
                .withDayOfMonth(dayOfMonth)
            updateEndDateTextView(endDate)
            fieldsSetByUser.add(Field.END_DATE)
            // Until the user picks a start date, the start follows the end, so picking only an end
            // date never leaves the start after it.
            if (Field.START_DATE !in fieldsSetByUser) {
                startDate = endDate
                // Keeps the start picker's preselected date in line with the value that was just
                // copied over.
                updateStartDateDialog(startDate)
                updateStartDateTextView(startDate)
            }
        }
        binding?.absenceCreateEndDate?.setOnClickListener {
            if (Timber.treeCount() > 0) Timber.v("end date clicked.")
            endDatePickerDialog.show()
        }
    }

    private fun setupEndTimePicker(time: LocalTime) {
        // true selects 24-hour mode.
        endTimePickerDialog = TimePickerDialog(
            requireContext(), time.hour, time.minute, true
        ) { _, hourOfDay, minute ->
            if (Timber.treeCount() > 0) Timber.v(
                "endTimePicker onTimeSet with hourOfDay=$hourOfDay and minute=$minute"
            )
            endTime = endTime
                .withHour(hourOfDay)
                .withMinute(minute)
            updateEndTimeTextView(endTime)
        }
        binding?.absenceCreateEndTime?.setOnClickListener {
            if (Timber.treeCount() > 0) Timber.v("end time clicked.")
            endTimePickerDialog.show()
        }
    }

    private fun setupSubmitButton(submitButton: Button) {
        viewLifecycleOwner.bindProgressButton(submitButton)
        submitButton.setOnClickListener {
            if (Timber.treeCount() > 0) Timber.v("submit button clicked.")

            val ldtStart = LocalDateTime.of(startDate, startTime)
            val ldtEnd = LocalDateTime.of(endDate, endTime)

            /* check if the title is not blank */
            val titleRequired =
                resources.getBoolean(R.bool.absence_title_required)
            // A null binding also counts as blank, so the title check then rejects the submit.
            if (titleRequired && binding?.absenceCreateTitleTextInputEditText?.text.isNullOrBlank()) {
                if (Timber.treeCount() > 0) Timber.e("Can't submit: no title chosen.")
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_submit_without_title,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                return@setOnClickListener
            }

            /* check if an absenceType is selected */
            if (spinnerSelectionPosition !in visibleAbsenceTypes.indices) {
                if (Timber.treeCount() > 0) Timber.e("Can't submit: no absenceType chosen.")
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_submit_without_absence_type,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                return@setOnClickListener
            }

            /* check if the start is after the end */
            if (ldtStart.isAfter(ldtEnd)) {
                if (Timber.treeCount() > 0) Timber.v("Can't submit: negative time.")
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_submit_with_negative_duration,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                return@setOnClickListener
            }

            // Disabled before the dialog opens so a second tap can't queue another submission. The
            // negative button and cancel re-enable it. After confirming, only sendFailed
            // re-enables it.
            submitButton.isEnabled = false
            submitButton.showProgress { progressColor = Color.WHITE }

            /* display submit verification dialog */
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.absence_create_submit_alert_title)
                setPositiveButton(R.string.general_submit_button) { dialog, _ ->
                    if (Timber.treeCount() > 0) Timber.v("submit dialog positive clicked.")
                    dialog.dismiss()
                    sendAbsenceData()
                }
                setNegativeButton(R.string.general_alert_negative_button) { dialog, _ ->
                    if (Timber.treeCount() > 0) Timber.v("submit dialog negative clicked.")
                    dialog.dismiss()
                    submitButton.isEnabled = true
                    submitButton.hideProgress(R.string.general_submit_button)
                }
                // Back press or a tap outside fires this instead of the negative button; without
                // it the button would stay disabled.
                setOnCancelListener {
                    submitButton.isEnabled = true
                    submitButton.hideProgress(R.string.general_submit_button)
                }
                setCancelable(true)
            }.show()
        }
    }

    private fun sendAbsenceData() {
        /* collect the selected data */
        val title = binding?.absenceCreateTitleTextInputEditText?.text?.toString()

        // The selection is read again after confirmation. If it is out of range, nothing is sent.
        val absenceType = visibleAbsenceTypes.getOrNull(spinnerSelectionPosition) ?: return

        // Start and end are rebuilt from the fields as they are at confirmation time.
        val ldtStart = LocalDateTime.of(startDate, startTime)
        val ldtEnd = LocalDateTime.of(endDate, endTime)
        val isFullday = binding?.absenceCreateCompleteDaySwitch?.isChecked
        val message = binding?.absenceCreateMessageTextInputEditText?.text?.toString()

        /* start the submission job */
        val photoContainer = photoElement.currentPhotoContainer
        // The job is tied to the fragment's lifecycle, not the view's, so it can finish after the
        // view is gone.
        lifecycleScope.launch {
            sendAbsenceDataBlock(
                photoContainer = photoContainer,
                createFragment = this@CreateFragment,
                title = title,
                absenceType = absenceType,
                start = ldtStart,
                end = ldtEnd,
                fullday = isFullday,
                message = message
            )
        }
    }

    /**
     * resets the progress button to its initial state, after the user
     * gets informed about the error via the Snackbar.
     * Waits until the fragment is at least in the CREATED state.
     *
     * @param message the error message to display
     */
    suspend fun sendFailed(message: String): Unit? = withCreated {
        // After the view is destroyed, binding is null, so no Snackbar is shown and the result is
        // null.
        binding?.let {
            Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show()
            it.absenceCreateSubmitButton.isEnabled = true
            it.absenceCreateSubmitButton.hideProgress(R.string.general_submit_button)
        }
    }
}
