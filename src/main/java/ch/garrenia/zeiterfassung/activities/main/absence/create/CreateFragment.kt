package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.helper.PickPhotoResultContract
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.EnumSet

/**
 * Screen for creating an absence, or editing one when an absenceId is passed in the arguments.
 */
class CreateFragment : MainActivityFragment() {

    private enum class Field {
        START_DATE,
        END_DATE
    }

    var binding: FragmentAbsenceCreateBinding? = null

    private val allAbsenceTypes = mutableListOf<AbsenceType>()
    private val visibleAbsenceTypes = mutableListOf<AbsenceType>()
    private val absenceTypesStrings = mutableListOf<String>()
    private var spinnerAdapter: ArrayAdapter<String>? = null

    private var spinnerSelectionPosition = 0

    private var endTimePickerDialog: TimePickerDialog? = null
    private var startTimePickerDialog: TimePickerDialog? = null
    private var startDatePickerDialog: DatePickerDialog? = null
    private var endDatePickerDialog: DatePickerDialog? = null

    /**
     * Starts empty and records which date fields the user has picked.
     */
    private val fieldsSetByUser = EnumSet.noneOf(Field::class.java)

    /**
     * The formatters are created only on first use.
     */
    private val simpleDateFormatDelegate = UIDateFormatProvider.getShortDateFormatterLazy()
    private val simpleTimeFormatDelegate = UIDateFormatProvider.getShortTimeFormatterLazy()
    private val extendedDateFormatDelegate = UIDateFormatProvider.getFullDateFormatterLazy()
    private val simpleDateFormat: DateTimeFormatter
        get() = simpleDateFormatDelegate.value
    private val simpleTimeFormat: DateTimeFormatter
        get() = simpleTimeFormatDelegate.value
    private val extendedDateFormat: DateTimeFormatter
        get() = extendedDateFormatDelegate.value

    /**
     * Remain null until a value is set.
     */
    private var endTime: LocalTime? = null
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    private var startTime: LocalTime? = null
    private var isCompleteDay = false

    // Launcher for the camera permission request window, to grant the permission to use the camera
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { requestCameraPermissionResponse(it) }

    // Launcher for the camera app
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { takePictureResponse(it) }

    // Launcher for the photo picker
    private val pickPhotoLauncher = registerForActivityResult(
        PickPhotoResultContract()
    ) { readFileFromIntent(it) }

    private val photoElement = AbsencePhotoElement()

    var originalAbsence: Absence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAbsenceTypes()

        // Load the absence details if the absence id is set in the arguments
        val args = arguments?.let { CreateFragmentArgs.fromBundle(it) }
        // Without an absenceId argument the default -1 means a new absence; only ids of 0 or more
        // are loaded.
        val absenceId = args?.absenceId ?: -1L
        if (absenceId >= 0L) {
            loadAbsenceDetails(absenceId)
        } else {
            // Nothing is loaded for a new absence, so the loading screen is hidden right away.
            mainActivity?.setLoadingScreenVisibility(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentAbsenceCreateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Save the views with the keyboard, so that the keyboard can be hidden
        binding?.let {
            hideKeyboardViews.add(binding!!.absenceCreateTitleTextInputEditText)
            hideKeyboardViews.add(binding!!.absenceCreateMessageTextInputEditText)

            setupSpinner(binding!!.absenceCreateAbsenceTypeSpinner)

            setupSubmitButton(binding!!.absenceCreateSubmitButton)

            setupDeleteButton(binding!!.absenceCreateDeleteButton)

            setupAddPhotoButtons(binding!!)

            binding!!.absenceCreateTitleTextInputLayout.visibility =
                if (resources.getBoolean(R.bool.absence_title_visible))
                    View.VISIBLE
                else
                    View.GONE

            // The same flag that hides the title field also disables it, so a hidden field cannot
            // be edited.
            binding!!.absenceCreateTitleTextInputEditText.isEnabled =
                resources.getBoolean(R.bool.absence_title_visible)
        }

        updateImageView()
        setupDateTimeElements()
        // Runs after the views are set up; a null originalAbsence means a new absence.
        updateLayoutElements(originalAbsence)
    }

    override fun onResume() {
        super.onResume()

        // Enable the add photo button only for new or open absences
        binding?.absenceCreateAddPhotoButton?.isEnabled =
            originalAbsence?.absenceState == null ||
                    originalAbsence?.absenceState == AbsenceState.OPEN

        binding?.absenceCreateDeleteButton?.isEnabled = true
        binding?.absenceCreateSubmitButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the keyboard views and the binding are released
        // here instead of being kept.
        hideKeyboardViews.clear()
        this.binding = null

        super.onDestroyView()
    }

    /**
     * Photo files are cleaned up in onDestroy, not onDestroyView, because photoElement lives as
     * long as the fragment.
     */
    override fun onDestroy() {
        val currentFile = photoElement.currentPhotoContainer?.file
        val tempFile = photoElement.tempPhotoContainer?.file

        // If the current and temporary photos are different, delete both photos
        val deleteTempPhoto = currentFile != tempFile
        deleteCurrentPhoto(photoElement)
        if (deleteTempPhoto)
            deleteTempPhoto(photoElement)

        // Both containers are cleared after deletion so later code does not reach files that were
        // just deleted.
        photoElement.currentPhotoContainer = null
        photoElement.tempPhotoContainer = null

        super.onDestroy()
    }

}
