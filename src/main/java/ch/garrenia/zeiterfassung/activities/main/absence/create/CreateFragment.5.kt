package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import java.time.LocalDate
import java.time.LocalTime
import java.util.EnumSet
import timber.log.Timber

class CreateFragment : MainActivityFragment() {

    /**
     * -1 means no absence type is selected.
     */
    private var spinnerSelectionPosition = -1

    private var spinnerAdapter: ArrayAdapter<String>? = null

    internal var binding: FragmentAbsenceCreateBinding? = null

    private lateinit var startDate: LocalDate
    private lateinit var startTime: LocalTime
    private lateinit var endDate: LocalDate
    private lateinit var endTime: LocalTime

    private val allAbsenceTypes = ArrayList<AbsenceType>()
    private val visibleAbsenceTypes = ArrayList<AbsenceType>()
    private val absenceTypesStrings = ArrayList<String>()

    private enum class Field {
        START_DATE,
        END_DATE
    }

    private val fieldsSetByUser: EnumSet<Field> = EnumSet.noneOf(Field::class.java)

    internal fun updateLayoutElements(absence: Absence?) {
        visibleAbsenceTypes.clear()
        absenceTypesStrings.clear()
        // Deleted types stay visible only when they are the reason of the shown absence
        for (type in allAbsenceTypes) {
            if (!type.deleted || absence != null && type.id == absence.reasonId) {
                // Both lists are appended together, so a spinner position indexes
                // visibleAbsenceTypes directly.
                visibleAbsenceTypes.add(type)
                absenceTypesStrings.add(type.name)
            }
        }

        // The adapter wraps absenceTypesStrings itself. The list is refilled in place rather than
        // replaced, and this notify makes the spinner show the new entries.
        spinnerAdapter?.notifyDataSetChanged()

        absence?.let { abs ->
            if (binding == null) {
                return@let
            }
            binding?.absenceCreateTitleTextInputEditText?.setText(
                SpannableStringBuilder(abs.title ?: "")
            )
            // The selection is only set once types have been loaded.
            if (allAbsenceTypes.isNotEmpty()) {
                // indexOfFirst gives -1 when the absence's reason is not among the visible types.
                // A valid result matches the spinner position because both lists are filled in the
                // same order.
                val index = visibleAbsenceTypes.indexOfFirst { it.id == abs.reasonId }
                // Checking treeCount skips building the log message when no Timber tree is
                // planted.
                if (Timber.treeCount() > 0) {
                    Timber.v("index: $index")
                }
                binding?.absenceCreateAbsenceTypeSpinner?.setSelection(index)
            }
            updateDateElements(abs)
            binding?.absenceCreateMessageTextInputEditText?.setText(
                SpannableStringBuilder(abs.comment ?: "")
            )

            binding?.absenceCreateStateText?.setText(abs.absenceState.contentDescriptionRes)
            // A blank message leaves the existing text unchanged instead of clearing it.
            if (!abs.message.isNullOrBlank()) {
                binding?.absenceCreateCommentText?.text = abs.message
            }
            if (!abs.processedBy.isNullOrBlank()) {
                binding?.absenceCreateProcessedByText?.text = abs.processedBy
            }
            val open = abs.absenceState == AbsenceState.OPEN

            // The title is editable only when the resource flag allows it and the absence is still
            // open.
            binding?.absenceCreateTitleTextInputEditText?.isEnabled =
                resources.getBoolean(R.bool.absence_title_visible) && open
            binding?.absenceCreateAbsenceTypeSpinner?.isEnabled = open
            binding?.absenceCreateCompleteDaySwitch?.isEnabled = open

            binding?.absenceCreateStartDate?.isEnabled = open
            binding?.absenceCreateStartTime?.isEnabled = open
            binding?.absenceCreateEndDate?.isEnabled = open
            binding?.absenceCreateEndTime?.isEnabled = open

            binding?.absenceCreateMessageTextInputEditText?.isEnabled = open
            binding?.absenceCreateAddPhotoButton?.isEnabled = open

            binding?.absenceCreateDeleteButton?.visibility =
                if (resources.getBoolean(R.bool.absence_delete_available))
                    View.VISIBLE
                else
                    View.GONE
            binding?.absenceCreateSubmitButton?.visibility = if (open) View.VISIBLE else View.GONE

            binding?.absenceCreateStateTitle?.visibility = View.VISIBLE
            binding?.absenceCreateStateText?.visibility = View.VISIBLE

            // Comment and processed-by details are shown only once the absence is no longer open.
            binding?.absenceCreateCommentTitle?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateCommentText?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateProcessedByTitle?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateProcessedByText?.visibility = if (open) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills the lateinit date and time fields. They must not be read before this or another setter
     * has run.
     */
    private fun updateDateElements(absence: Absence) {
        binding?.absenceCreateCompleteDaySwitch?.isChecked = absence.completeDay

        val start = absence.startDateTime
        val end = absence.endDateTime
        startDate = start.toLocalDate()
        startTime = start.toLocalTime()
        endDate = end.toLocalDate()
        endTime = end.toLocalTime()

        // Dates taken from an existing absence count as set, the same as dates the user picked.
        fieldsSetByUser.add(Field.START_DATE)
        fieldsSetByUser.add(Field.END_DATE)

        updateStartDateTextView(startDate)
        updateStartTimeTextView(startTime)
        updateStartDateDialog(startDate)
        updateStartTimeDialog(startTime)
        updateEndDateTextView(endDate)
        updateEndTimeTextView(endTime)
        updateEndDateDialog(endDate)
        updateEndTimeDialog(endTime)
    }

    private fun setupAddPhotoButtons(binding: FragmentAbsenceCreateBinding) {
        binding.absenceCreateAddPhotoButton.setOnClickListener { view ->
            if (!view.isEnabled) {
                return@setOnClickListener
            }
            // Disabled before the dialog opens, so the enabled check above drops further taps
            // until the button is enabled again.
            view.isEnabled = false
            if (Timber.treeCount() > 0) {
                Timber.i("add/change photo clicked")
            }

            showAddPhotoDialog()
        }
    }

    private fun setupSpinner(spinner: Spinner) {
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            absenceTypesStrings
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAdapter = spinnerArrayAdapter
        spinner.adapter = spinnerArrayAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (Timber.treeCount() > 0) {
                    Timber.v("onItemSelected: position: $position")
                }
                spinnerSelectionPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                val integer = parent?.selectedItemPosition
                if (integer == -1) {
                    if (Timber.treeCount() > 0) {
                        Timber.v("onNothingSelected: invalid position")
                    }
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.v("onNothingSelected: selected position: $integer")
                    }
                }
                // A null parent falls back to -1, the same value used for "no selection".
                spinnerSelectionPosition = integer ?: -1
            }

        }
        spinner.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v.performClick()
                        // Until types are loaded, a tap starts loading and consumes the event so
                        // no empty dropdown opens. performClick runs first so click handling and
                        // accessibility still see the tap.
                        return if (allAbsenceTypes.isEmpty()) {
                            loadAbsenceTypes()
                            true
                        } else {
                            false
                        }
                    }
                }
                return false
            }

        })
        spinner.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Keyboard and D-pad counterpart of the touch handling above.
                return if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && allAbsenceTypes.isEmpty()) {
                    loadAbsenceTypes()
                    true
                } else {
                    false
                }
            }

        })
    }

}
