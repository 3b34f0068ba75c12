/*
 * Runs one screen for creating a new absence or viewing, editing and deleting a loaded one: a type
 * chosen in a spinner, start and end dates and times, a complete-day switch, an optional title, a
 * message and an optional photo. onCreate starts the type load and, given an absence id, the
 * absence load, both as lifecycleScope coroutines that do their I/O on Dispatchers.IO and later
 * write into fields that the view reads once it is bound. The date and time state sits in four
 * lateinit fields and in fieldsSetByUser, which decides whether a picked start date drags the end
 * date along or the other way round. Photos pass through photoElement: a camera shot lands in the
 * temp container and becomes current on success, while picked files and downloaded images go
 * straight to current. Submit and delete validate, ask for confirmation, then hand off to suspend
 * helpers, and their error paths re-enable the buttons.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DialogHelper
import ch.garrenia.zeiterfassung.helper.PickPhotoResultContract
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import coil.Coil
import coil.request.ImageRequest
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Relies on MainActivityFragment for mainActivity, hideKeyboardViews and hideKeyboard, which are
 * used below but not defined here.
 */
class CreateFragment : MainActivityFragment() {

    /**
     * Marks which of the two dates the user has picked, or which came from a loaded absence; until
     * one is marked, picking the other date copies its value over.
     */
    private enum class Field {
        START_DATE,
        END_DATE
    }

    /**
     * Non-null only between onCreateView and onDestroyView; coroutines can finish after the view
     * is gone, which is why nearly every access goes through binding?.
     */
    var binding: FragmentAbsenceCreateBinding? = null

    /**
     * Every type from the last successful load, deleted ones included; an empty list is also the
     * sign that the spinner listeners use to retry the load.
     */
    private val allAbsenceTypes = mutableListOf<AbsenceType>()
    /**
     * The subset shown in the spinner, filtered in updateLayoutElements; spinner position i maps
     * to visibleAbsenceTypes[i], so this list and absenceTypesStrings must always be filled in the
     * same order.
     */
    private val visibleAbsenceTypes = mutableListOf<AbsenceType>()
    /**
     * The ArrayAdapter wraps this very list object, so clearing and refilling it and then calling
     * notifyDataSetChanged is what changes the spinner rows.
     */
    private val absenceTypesStrings = mutableListOf<String>()
    private var spinnerAdapter: ArrayAdapter<String>? = null

    /**
     * -1 means no selection; submit accepts only values inside visibleAbsenceTypes.indices.
     */
    private var spinnerSelectionPosition = -1

    /**
     * Created in setupDateTimeElements; every update*Dialog helper reads these, so calling one
     * before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var startDatePickerDialog: DatePickerDialog
    private lateinit var startTimePickerDialog: TimePickerDialog
    private lateinit var endDatePickerDialog: DatePickerDialog
    private lateinit var endTimePickerDialog: TimePickerDialog

    /**
     * Starts empty; filled by a user pick or by updateDateElements, and cleared per field when
     * setupDateTimeElements assigns a default.
     */
    private val fieldsSetByUser = EnumSet.noneOf(Field::class.java)

    /**
     * Lazy delegates, so the formatters are only built on first use through the getters below.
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
     * lateinit so that setupDateTimeElements can check isInitialized and keep values already set
     * from a loaded absence, or from an earlier view of this same fragment instance.
     */
    private lateinit var startDate: LocalDate
    private lateinit var startTime: LocalTime
    private lateinit var endDate: LocalDate
    private lateinit var endTime: LocalTime
    /**
     * Mirrors the complete-day switch; the date text views read it to choose the full date format
     * over the short one.
     */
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

    /**
     * Holds the current photo container, which is what gets submitted, and the temp container,
     * which is the camera target until its result arrives.
     */
    private val photoElement = AbsencePhotoElement()

    /**
     * Stays null when a new absence is created; once set by loadAbsenceDetails it makes delete
     * possible and ties the editable state to its absenceState.
     */
    var originalAbsence: Absence? = null

    /**
     * Runs before any view exists, so the loads started here store their results in fields and
     * rely on later code to put them on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned Job is not kept; the spinner listeners can start this same load again if it
        // leaves allAbsenceTypes empty.
        loadAbsenceTypes()

        // Load the absence details if the absence id is set in the arguments
        val args = arguments?.let { CreateFragmentArgs.fromBundle(it) }
        // A missing argument bundle or a missing id both become -1, and any negative id means
        // create mode; for example, an id of -1 skips the load and hides the loading screen
        // straight away.
        val absenceId = args?.absenceId ?: -1L
        if (absenceId >= 0L) {
            loadAbsenceDetails(absenceId)
        } else {
            // Nothing is loaded in create mode, so the loading screen shown by the host is taken
            // down here.
            mainActivity?.setLoadingScreenVisibility(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in the field so the coroutines and listeners can reach the views until
        // onDestroyView clears it.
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

            // The boolean resource both hides the title layout and disables its edit text, so a
            // hidden title can't be edited.
            binding!!.absenceCreateTitleTextInputLayout.visibility =
                if (resources.getBoolean(R.bool.absence_title_visible))
                    View.VISIBLE
                else
                    View.GONE

            binding!!.absenceCreateTitleTextInputEditText.isEnabled =
                resources.getBoolean(R.bool.absence_title_visible)
        }

        // Order matters: updateImageView shows a photo that is already held, setupDateTimeElements
        // builds the picker dialogs that updateDateElements later needs, and updateLayoutElements
        // refills the form when originalAbsence was loaded before this view was created.
        updateImageView()
        setupDateTimeElements()
        updateLayoutElements(originalAbsence)
    }

    /**
     * Click handlers disable these buttons while a dialog, the camera or the picker is open, and
     * this re-enables them when the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()

        // Enable the add photo button only for new or open absences
        binding?.absenceCreateAddPhotoButton?.isEnabled =
            originalAbsence?.absenceState == null ||
                    originalAbsence?.absenceState == AbsenceState.OPEN

        binding?.absenceCreateDeleteButton?.isEnabled = true
        binding?.absenceCreateSubmitButton?.isEnabled = true
    }

    /**
     * Clears the view references; the form state in the fields survives for the next onCreateView.
     */
    override fun onDestroyView() {
        hideKeyboardViews.clear()
        this.binding = null

        super.onDestroyView()
    }

    /**
     * Removes the local photo files when the fragment itself goes away, not just its view, so both
     * the camera target and a downloaded or picked copy are deleted.
     */
    override fun onDestroy() {
        val currentFile = photoElement.currentPhotoContainer?.file
        val tempFile = photoElement.tempPhotoContainer?.file

        // If the current and temporary photos are different, delete both photos
        val deleteTempPhoto = currentFile != tempFile
        deleteCurrentPhoto(photoElement)
        if (deleteTempPhoto)
            deleteTempPhoto(photoElement)

        // The delete helpers already null their containers; these lines repeat that for both.
        photoElement.currentPhotoContainer = null
        photoElement.tempPhotoContainer = null

        super.onDestroy()
    }

    /**
     * Fills allAbsenceTypes and then calls applyOriginalAbsence on the main thread; each failure
     * logs and shows a Snackbar, except a deactivated user, who is logged out instead.
     */
    private fun loadAbsenceTypes(): Job = lifecycleScope.launch {
        // Waits via withCreated until the lifecycle is at least CREATED, then shows the message
        // only if a view is bound at that moment.
        suspend fun showError(@StringRes messageRes: Int) {
            withCreated {
                binding?.let { it ->
                    Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Only the loading itself is guarded; errors while showing the result are not caught here
        val allAbsenceTypes = try {
            withContext(Dispatchers.IO) {
                loadAbsenceTypeList()
            }
        } catch (err: IOException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
            return@launch
        } catch (err: IllegalStateException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
            return@launch
        } catch (err: MissingPermissionException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.general_error_backend_missing_permission)
            return@launch
        } catch (err: UserDeactivatedException) {
            if (Timber.treeCount >  0) Timber.i(err, "user deactivated")

            mainActivity?.logout()
            return@launch
        }

        // A null list from the loader counts as a failure and gets the same message as an
        // IOException.
        if (allAbsenceTypes == null) {
            if (Timber.treeCount >  0) Timber.e("couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
        } else {
            // The local val shadows the field, so the field is reached through
            // this@CreateFragment; clear and addAll replace the contents but keep the list object
            // itself.
            this@CreateFragment.allAbsenceTypes.clear()
            this@CreateFragment.allAbsenceTypes.addAll(allAbsenceTypes)
            withContext(Dispatchers.Main) { applyOriginalAbsence() }
        }
    }

    /**
     * Shows the loading screen, fetches the absence on Dispatchers.IO, and hides the screen again
     * on every exit path, including each catch branch.
     */
    private fun loadAbsenceDetails(absenceId: Long) = lifecycleScope.launch {
        mainActivity?.setLoadingScreenVisibility(true)

        val absence = try {
            withContext(Dispatchers.IO) {
                loadAbsenceDetailsFromServer(this@CreateFragment, absenceId)
            }
        } catch (e: IOException) {
            Timber.e(e, "couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            mainActivity?.setLoadingScreenVisibility(false)
            return@launch
        } catch (e: IllegalStateException) {
            Timber.e(e, "couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            mainActivity?.setLoadingScreenVisibility(false)
            return@launch
        } catch (e: MissingPermissionException) {
            Timber.e(e, "couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.general_error_backend_missing_permission,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            mainActivity?.setLoadingScreenVisibility(false)
            return@launch
        } catch (e: UserDeactivatedException) {
            // The loading screen is hidden before logout, and unlike the other failures no
            // Snackbar is shown.
            Timber.i(e, "user deactivated")
            mainActivity?.setLoadingScreenVisibility(false)
            mainActivity?.logout()
            return@launch
        }

        // A null result is handled like a failed request: error Snackbar, loading screen hidden,
        // originalAbsence left unchanged.
        if (absence == null) {
            Timber.e("couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            mainActivity?.setLoadingScreenVisibility(false)
            return@launch
        }

        // Set before the photo load and the UI update, so a view created later sees the absence
        // through onViewCreated and onResume.
        originalAbsence = absence

        // Suspends until the photo is downloaded or has failed, so the loading screen stays up for
        // the download as well as for the details.
        loadAbsencePhoto(absence.imageUrl)

        withContext(Dispatchers.Main) {
            updateAbsenceDetailsAfterLoad(this@CreateFragment, absence)
        }

        // The loading screen is hidden once the absence is shown.
        mainActivity?.setLoadingScreenVisibility(false)
    }

    /**
     * Loads the stored absence photo into a newly created image file and shows it.
     * When loading fails, the image file is deleted again.
     */
    private suspend fun loadAbsencePhoto(imageName: String) {
        // An empty image name means the absence has no photo, so no file is created and nothing is
        // shown.
        if (imageName.isEmpty()) {
            return
        }

        // Deletes the partly written file on the failure paths; a SecurityException or any other
        // exception is only logged, and so is a false return from delete.
        fun deleteImageFile(file: File) {
            val deleted = try {
                file.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file.")
                }
                return
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file.")
                }
                return
            }
            if (!deleted && Timber.treeCount > 0) {
                Timber.w(null as Throwable?, "couldn't delete file.")
            }
        }

        // createImageFile(imageName) gives null when there is no external pictures directory; the
        // catch maps an IOException to null as well, and both lead to the same error message.
        val tmpImageFile = try {
            withContext(Dispatchers.IO) {
                createImageFile(imageName)
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't create image file")
            }
            null
        }

        if (tmpImageFile == null) {
            val binding = this.binding
            if (binding != null) {
                withContext(Dispatchers.Main) {
                    showAbsenceImageLoadError(binding)
                }
            }
            return
        }

        // Takes the text after the last dot as the subtype; for example, "note.scan.png" splits
        // into three parts, and the last one gives "image/png".
        val mimeType = "image/${imageName.split(".").lastOrNull() ?: "jpg"}"

        // onFailure and onSuccess are inline, so each return below leaves loadAbsencePhoto itself;
        // failures other than the three listed types are rethrown out of the coroutine.
        runCatching {
            withContext(Dispatchers.IO) {
                loadAbsenceImageFile(imageName, mimeType, tmpImageFile)
            }
        }.onFailure {
            when (it) {
                is IOException -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(it, "couldn't load image.")
                    }
                    deleteImageFile(tmpImageFile)

                    val binding = this.binding
                    if (binding != null) {
                        withContext(Dispatchers.Main) {
                            showImageLoadError(binding)
                        }
                    }
                    return
                }
                is MissingPermissionException -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(it, "couldn't load image.")
                    }
                    // A missing permission also deletes the temp file, then shows the permission
                    // message instead of the generic image error.
                    deleteImageFile(tmpImageFile)

                    val binding = this.binding
                    if (binding != null) {
                        withContext(Dispatchers.Main) {
                            showMissingPermissionError(binding)
                        }
                    }
                    return
                }
                is UserDeactivatedException -> {
                    if (Timber.treeCount > 0) {
                        Timber.i(it, "user deactivated")
                    }
                    deleteImageFile(tmpImageFile)
                    mainActivity?.logout()
                    return
                }
                else -> throw it
            }
        }.onSuccess { file ->
            if (file == null) {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "couldn't load image.")
                }
                deleteImageFile(tmpImageFile)

                val binding = this.binding
                if (binding != null) {
                    withContext(Dispatchers.Main) {
                        showImageLoadErrorAfterResult(binding)
                    }
                }
                return
            }

            // The downloaded file becomes the current photo directly, without passing through the
            // temp container, and carries the MIME type worked out above.
            photoElement.currentPhotoContainer =
                FileContainer(file, mimeType)

            withContext(Dispatchers.Main) {
                updateImageView()
            }
        }
    }

    /**
     * Rebuilds the spinner lists from allAbsenceTypes, then, if an absence is given and a view
     * exists, copies its values into the form and switches fields between editable and read-only
     * based on its state.
     */
    internal fun updateLayoutElements(absence: Absence?) {
        visibleAbsenceTypes.clear()
        absenceTypesStrings.clear()
        // Deleted types stay visible only when they are the reason of the shown absence
        for (type in allAbsenceTypes) {
            // && binds tighter than ||, so a type is kept if it isn't deleted, or if it is the
            // reason of the given absence; for example, with deleted type A and active type B, an
            // absence whose reasonId is A shows both, and a new absence shows only B.
            if (!type.deleted || absence != null && type.id == absence.reasonId) {
                visibleAbsenceTypes.add(type)
                absenceTypesStrings.add(type.name)
            }
        }

        spinnerAdapter?.notifyDataSetChanged()

        // The spinner lists above are refreshed even without a view; only the form filling needs
        // the binding.
        absence?.let { abs ->
            if (binding == null) {
                return@let
            }
            binding?.absenceCreateTitleTextInputEditText?.setText(
                SpannableStringBuilder(abs.title ?: "")
            )
            // Selection is only set once types are loaded; indexOfFirst searches the visible list,
            // so the index matches the spinner rows.
            if (allAbsenceTypes.isNotEmpty()) {
                val index = visibleAbsenceTypes.indexOfFirst { it.id == abs.reasonId }
                if (Timber.treeCount > 0) {
                    Timber.v("index: $index")
                }
                binding?.absenceCreateAbsenceTypeSpinner?.setSelection(index)
            }
            // Needs the picker dialogs from setupDateTimeElements, because it updates them as well
            // as the text views.
            updateDateElements(abs)
            binding?.absenceCreateMessageTextInputEditText?.setText(
                SpannableStringBuilder(abs.comment ?: "")
            )

            binding?.absenceCreateStateText?.setText(abs.absenceState.contentDescriptionRes)
            if (!abs.message.isNullOrBlank()) {
                binding?.absenceCreateCommentText?.text = abs.message
            }
            if (!abs.processedBy.isNullOrBlank()) {
                binding?.absenceCreateProcessedByText?.text = abs.processedBy
            }
            // Only OPEN absences can be edited; any other state makes every input read-only, hides
            // submit, and shows the reviewer's message and the processed-by fields.
            val open = abs.absenceState == AbsenceState.OPEN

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

            // Delete visibility depends only on the resource flag, not on the absence state.
            binding?.absenceCreateDeleteButton?.visibility =
                if (resources.getBoolean(R.bool.absence_delete_available))
                    View.VISIBLE
                else
                    View.GONE
            binding?.absenceCreateSubmitButton?.visibility = if (open) View.VISIBLE else View.GONE

            binding?.absenceCreateStateTitle?.visibility = View.VISIBLE
            binding?.absenceCreateStateText?.visibility = View.VISIBLE

            binding?.absenceCreateCommentTitle?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateCommentText?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateProcessedByTitle?.visibility = if (open) View.GONE else View.VISIBLE
            binding?.absenceCreateProcessedByText?.visibility = if (open) View.GONE else View.VISIBLE
        }
    }

    /**
     * Copies a loaded absence's dates and times into the fields, text views and picker dialogs,
     * and marks both dates as set so later picks don't move the other date.
     */
    private fun updateDateElements(absence: Absence) {
        // The switch is set before the times are assigned: if its listener fires and moves the
        // times to 00:00 and 23:59, the absence's own times assigned next replace them.
        binding?.absenceCreateCompleteDaySwitch?.isChecked = absence.completeDay

        val start = absence.startDateTime
        val end = absence.endDateTime
        startDate = start.toLocalDate()
        startTime = start.toLocalTime()
        endDate = end.toLocalDate()
        endTime = end.toLocalTime()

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

    /**
     * The button disables itself on click so that a second tap can't open another dialog; the
     * cancel, error and remove paths re-enable it, and so does onResume.
     */
    private fun setupAddPhotoButtons(binding: FragmentAbsenceCreateBinding) {
        binding.absenceCreateAddPhotoButton.setOnClickListener { view ->
            if (!view.isEnabled) {
                return@setOnClickListener
            }
            view.isEnabled = false
            if (Timber.treeCount > 0) {
                Timber.i("add/change photo clicked")
            }

            showAddPhotoDialog()
        }
    }

    /**
     * The adapter wraps absenceTypesStrings, which may still be empty at this point; the touch and
     * key listeners retry the type load while allAbsenceTypes is empty.
     */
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
                if (Timber.treeCount > 0) {
                    Timber.v("onItemSelected: position: $position")
                }
                // The position is only stored here; the submit check and sendAbsenceData map it
                // back to a type through visibleAbsenceTypes.
                spinnerSelectionPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                val integer = parent?.selectedItemPosition
                if (integer == -1) {
                    if (Timber.treeCount > 0) {
                        Timber.v("onNothingSelected: invalid position")
                    }
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.v("onNothingSelected: selected position: $integer")
                    }
                }
                // A null parent is stored as -1, which the submit check treats as no selection.
                spinnerSelectionPosition = integer ?: -1
            }

        }
        // On ACTION_UP it calls performClick, then returns true while no types are loaded, so the
        // touch is consumed and a reload starts instead of an empty dropdown; otherwise it returns
        // false so the spinner handles the touch as usual.
        spinner.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v.performClick()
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
        // The keyboard counterpart of the touch listener: D-pad center with no loaded types starts
        // a reload and consumes the key.
        spinner.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                return if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && allAbsenceTypes.isEmpty()) {
                    loadAbsenceTypes()
                    true
                } else {
                    false
                }
            }

        })
    }

    /**
     * Fills any unset date or time from the clock, writes all four text views, builds the four
     * picker dialogs and wires the complete-day switch; onViewCreated calls this before
     * updateLayoutElements.
     */
    private fun setupDateTimeElements() {
        // set current date and time
        val currentDateTime =
            LocalDateTime.now()
        // A default date isn't a user choice, so its flag is removed and the first pick of either
        // date still copies over to the other.
        if (!::startDate.isInitialized) {
            startDate = currentDateTime.toLocalDate()
            fieldsSetByUser.remove(Field.START_DATE)
        }
        // Start is rounded down to the minute and end is pushed to the end of the same minute; for
        // example, 14:37:12.5 gives a start of 14:37:00 and an end of 14:37:59.999999999, so the
        // default range is never negative.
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
            endTime = currentDateTime.toLocalTime()
                .withSecond(59)
                .withNano(999999999)
        }

        updateStartDateTextView(startDate)
        updateStartTimeTextView(startTime)
        updateEndDateTextView(endDate)
        updateEndTimeTextView(endTime)

        setupStartDatePicker(startDate)
        setupStartTimePicker(startTime)
        setupEndDatePicker(endDate)
        setupEndTimePicker(endTime)


        // setup complete day switch
        binding?.absenceCreateCompleteDaySwitch?.setOnCheckedChangeListener { _, isChecked ->

            Timber.v("complete day switch checked changed: isChecked=$isChecked")
            // Stored before the text updates below, because the date text views read it to choose
            // the full or the short format.
            isCompleteDay = isChecked
            if (isChecked) {
                with(binding) {
                    binding?.absenceCreateStartTime?.visibility = View.GONE

                    // Complete day hides both time views and pins start to 00:00 and end to 23:59,
                    // keeping the seconds and nanos already in those values.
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
                // Unchecking only shows the time views again; the 00:00 and 23:59 set while
                // checked stay until the user picks new times.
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

    /**
     * A complete day shows the full date format; otherwise the short one is used.
     */
    private fun updateStartDateTextView(date: LocalDate) {
        binding?.absenceCreateStartDate?.text =
            if (isCompleteDay) extendedDateFormat.format(date)
            else simpleDateFormat.format(date)
    }

    private fun updateStartTimeTextView(time: LocalTime) {
        binding?.absenceCreateStartTime?.text = simpleTimeFormat.format(time)
    }

    private fun updateEndDateTextView(date: LocalDate) {
        with(binding) {
            binding?.absenceCreateEndDate?.text =
                if (isCompleteDay) extendedDateFormat.format(date)
                else simpleDateFormat.format(date)
        }
    }

    private fun updateEndTimeTextView(time: LocalTime) {
        with(binding) {
            binding?.absenceCreateEndTime?.text = simpleTimeFormat.format(time)
        }
    }

    /**
     * DatePickerDialog counts months from 0 while java.time counts from 1; for example, March has
     * monthValue 3 and is passed as 2.
     */
    private fun updateStartDateDialog(date: LocalDate) {
        startDatePickerDialog.updateDate(
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )
    }

    /**
     * Only hour and minute are passed on, because the dialog has no seconds.
     */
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

    /**
     * Creates the start date dialog through the private DatePickerDialog helper below, which takes
     * the listener last so it can follow as a lambda.
     */
    private fun setupStartDatePicker(date: LocalDate) {
        startDatePickerDialog = DatePickerDialog(
            requireContext(),
            date.year,
            date.monthValue - 1,
            date.dayOfMonth,
            { _, year, month, dayOfMonth ->
                Timber.v("startDatePicker onDateSet with year=$year, month=$month, dayOfMonth=$dayOfMonth")
                // The month goes back from 0-based to 1-based; applied one at a time, withMonth
                // may clamp the day, for example Jan 31 with month 2 becomes Feb 28 or 29, and
                // withDayOfMonth then sets the picked day.
                startDate = startDate.withYear(year)
                    .withMonth(month + 1)
                    .withDayOfMonth(dayOfMonth)
                updateStartDateTextView(startDate)
                fieldsSetByUser.add(Field.START_DATE)

                // keep the end date in sync until the user picks one
                if (!fieldsSetByUser.contains(Field.END_DATE)) {
                    // Only the date is copied; end time is left alone.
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

    /**
     * The dialog uses a 24-hour view; withHour and withMinute keep the seconds and nanos the time
     * already had.
     */
    private fun setupStartTimePicker(time: LocalTime) {
        startTimePickerDialog = TimePickerDialog(
            requireContext(),
            time.hour,
            time.minute,
            true,
            { _, hourOfDay, minute ->
                Timber.v("startTimePicker onTimeSet with hourOfDay=$hourOfDay and minute=$minute")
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

    private fun setupEndDatePicker(date: LocalDate) {
        endDatePickerDialog = DatePickerDialog(
            requireContext(),
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ) { _, year, month, dayOfMonth ->
            if (Timber.treeCount > 0) Timber.v(
                "endDatePicker onDateSet with year=$year, month=$month and dayOfMonth=$dayOfMonth"
            )
            // Same month conversion and clamping as for the start date.
            endDate = endDate
                .withYear(year)
                .withMonth(month + 1)
                .withDayOfMonth(dayOfMonth)
            updateEndDateTextView(endDate)
            fieldsSetByUser.add(Field.END_DATE)
            // The mirror of the start date rule: until the start date has been chosen, picking an
            // end date moves the start date with it.
            if (Field.START_DATE !in fieldsSetByUser) {
                startDate = endDate
                updateStartDateDialog(startDate)
                updateStartDateTextView(startDate)
            }
        }
        binding?.absenceCreateEndDate?.setOnClickListener {
            if (Timber.treeCount > 0) Timber.v("end date clicked.")
            endDatePickerDialog.show()
        }
    }

    private fun setupEndTimePicker(time: LocalTime) {
        endTimePickerDialog = TimePickerDialog(
            requireContext(), time.hour, time.minute, true
        ) { _, hourOfDay, minute ->
            if (Timber.treeCount > 0) Timber.v(
                "endTimePicker onTimeSet with hourOfDay=$hourOfDay and minute=$minute"
            )
            // The seconds and nanos stay as they were; for example, a default end of
            // 14:37:59.999999999 changed to 17:00 becomes 17:00:59.999999999.
            endTime = endTime
                .withHour(hourOfDay)
                .withMinute(minute)
            updateEndTimeTextView(endTime)
        }
        binding?.absenceCreateEndTime?.setOnClickListener {
            if (Timber.treeCount > 0) Timber.v("end time clicked.")
            endTimePickerDialog.show()
        }
    }

    private fun setupSubmitButton(submitButton: Button) {
        // Binds the progress button to the view lifecycle, as required before showProgress and
        // hideProgress are used.
        viewLifecycleOwner.bindProgressButton(submitButton)
        submitButton.setOnClickListener {
            if (Timber.treeCount > 0) Timber.v("submit button clicked.")

            // Built from the current fields at click time, so the latest picks are what gets
            // validated.
            val ldtStart = LocalDateTime.of(startDate, startTime)
            val ldtEnd = LocalDateTime.of(endDate, endTime)

            /* check if the title is not blank */
            val titleRequired =
                resources.getBoolean(R.bool.absence_title_required)
            // The title is checked only when the resource flag requires it; blank and null both
            // fail.
            if (titleRequired && binding?.absenceCreateTitleTextInputEditText?.text.isNullOrBlank()) {
                if (Timber.treeCount > 0) Timber.e("Can't submit: no title chosen.")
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
                if (Timber.treeCount > 0) Timber.e("Can't submit: no absenceType chosen.")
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
                if (Timber.treeCount > 0) Timber.v("Can't submit: negative time.")
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_submit_with_negative_duration,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                return@setOnClickListener
            }

            // The button stays disabled and shows progress from here on; cancel and the negative
            // button undo that, while the positive path leaves it to sendAbsenceData and
            // sendFailed.
            submitButton.isEnabled = false
            submitButton.showProgress { progressColor = Color.WHITE }

            /* display submit verification dialog */
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.absence_create_submit_alert_title)
                setPositiveButton(R.string.general_submit_button) { dialog, _ ->
                    if (Timber.treeCount > 0) Timber.v("submit dialog positive clicked.")
                    dialog.dismiss()
                    sendAbsenceData()
                }
                setNegativeButton(R.string.general_alert_negative_button) { dialog, _ ->
                    if (Timber.treeCount > 0) Timber.v("submit dialog negative clicked.")
                    dialog.dismiss()
                    submitButton.isEnabled = true
                    submitButton.hideProgress(R.string.general_submit_button)
                }
                setOnCancelListener {
                    submitButton.isEnabled = true
                    submitButton.hideProgress(R.string.general_submit_button)
                }
                setCancelable(true)
            }.show()
        }
    }

    /**
     * Reads every form value on the main thread before the coroutine starts, so later edits don't
     * change what gets sent.
     */
    private fun sendAbsenceData() {
        /* collect the selected data */
        val title = binding?.absenceCreateTitleTextInputEditText?.text?.toString()

        // Returns without sending when the stored position doesn't map to a visible type.
        val absenceType = visibleAbsenceTypes.getOrNull(spinnerSelectionPosition) ?: return

        val ldtStart = LocalDateTime.of(startDate, startTime)
        val ldtEnd = LocalDateTime.of(endDate, endTime)
        // Null when no view is bound; passed through to the suspend helper as it is.
        val isFullday = binding?.absenceCreateCompleteDaySwitch?.isChecked
        val message = binding?.absenceCreateMessageTextInputEditText?.text?.toString()

        /* start the submission job */
        val photoContainer = photoElement.currentPhotoContainer
        lifecycleScope.launch {
            sendAbsenceData(
                photoContainer = photoContainer,
                title = title,
                selectedAbsenceType = absenceType,
                startDateTime = ldtStart,
                endDateTime = ldtEnd,
                isFullDay = isFullday,
                notes = message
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
        binding?.let {
            Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show()
            it.absenceCreateSubmitButton.isEnabled = true
            it.absenceCreateSubmitButton.hideProgress(R.string.general_submit_button)
        }
    }

    /**
     * Binds the delete button as a progress button and asks for confirmation before deleteAbsence
     * runs; without a loaded absence it shows an error and resets the button.
     */
    private fun setupDeleteButton(deleteButton: Button) {
        viewLifecycleOwner.bindProgressButton(deleteButton)
        deleteButton.setOnClickListener {
            Timber.v("delete button clicked.")
            originalAbsence?.let {
                // the button stays disabled and busy until the dialog is answered
                deleteButton.isEnabled = false
                deleteButton.showProgress {
                    progressColor = Color.WHITE
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.absence_create_delete_alert_title)
                builder.setPositiveButton(R.string.general_delete_button) { dialog, _ ->
                    Timber.v("delete dialog positive clicked.")
                    dialog.dismiss()
                    deleteAbsence()
                }
                builder.setNegativeButton(R.string.general_alert_negative_button) { dialog, _ ->
                    Timber.v("delete dialog negative clicked.")
                    dialog.dismiss()
                    deleteButton.isEnabled = true
                    deleteButton.hideProgress(R.string.general_delete_button)
                }
                builder.setOnCancelListener {
                    deleteButton.isEnabled = true
                    deleteButton.hideProgress(R.string.general_delete_button)
                }
                builder.setCancelable(true)
                val dialog = builder.create()
                dialog.show()
            } ?: run {
                Timber.e("no originalAbsence to delete")
                binding?.let { binding ->
                    Snackbar.make(
                        binding.root,
                        R.string.absence_create_error_delete_absence,
                        Snackbar.LENGTH_LONG
                    ).show()
                    binding.absenceCreateDeleteButton.isEnabled = true
                    binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                }
            }
        }
    }

    /**
     * Deletes originalAbsence on Dispatchers.IO; every failure shows a Snackbar and resets the
     * delete button, except a deactivated user, who is logged out.
     */
    private fun deleteAbsence(): Job = lifecycleScope.launch {
        originalAbsence?.let { absence ->
            Timber.i("deleteAbsence: $absence")
            val success: Boolean?
            try {
                success = withContext(Dispatchers.IO) {
                    deleteAbsenceOnServer(this@CreateFragment, absence)
                }
            } catch (e: IOException) {
                Timber.e(e, "couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            } catch (e: IllegalStateException) {
                Timber.e(e, "couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            } catch (e: MissingPermissionException) {
                Timber.e(e, "couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.general_error_backend_missing_permission,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            } catch (e: UserDeactivatedException) {
                Timber.i(e, "user deactivated")
                mainActivity?.logout()
                return@launch
            }
            // Only an exact true counts as success; false and null both take the error path.
            if (success != true) {
                Timber.e("couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            }
            // The keyboard is hidden before leaving, and navigation happens only after the server
            // call succeeded.
            hideKeyboard()
            findNavController().navigate(
                CreateFragmentDirections.actionSubmitAbsence(
                    true
                )
            )
        } ?: run {
            Timber.e("no absence to delete")
            lifecycle.withCreated {
                binding?.let { binding ->
                    Snackbar.make(
                        binding.root,
                        R.string.absence_create_error_delete_absence,
                        Snackbar.LENGTH_LONG
                    ).show()
                    binding.absenceCreateDeleteButton.isEnabled = true
                    binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                }
            }
        }
    }

    /**
     * The three labels are shown in this order, and addPhotoOptionSelected relies on that order: 0
     * take, 1 select, 2 remove.
     */
    private fun showAddPhotoDialog() {
        DialogHelper.showSimpleSingleChoiceDialog(
            requireContext(),
            arrayOf<CharSequence>(
                getString(R.string.general_take_photo_button),
                getString(R.string.general_select_photo_button),
                getString(R.string.general_remove_photo_button),
            ),
            { selection -> addPhotoOptionSelected(selection) },
            { addPhotoDialogCanceled() }
        )
    }

    /**
     * Maps the chosen dialog index to an action; an index outside 0 to 2 shows an error and
     * re-enables the photo button.
     */
    internal fun addPhotoOptionSelected(selection: Int) {
        when (selection) {
            0 -> {
                attemptStartingCamera()
                return
            }

            1 -> {
                attemptSelectingPhoto()
                return
            }

            2 -> {
                removePhoto()
                return
            }

            else -> {
                if (Timber.treeCount > 0) {
                    Timber.e("invalid item selected: $selection")
                }
                binding?.root?.also {
                    Snackbar.make(
                        it,
                        R.string.general_error_invalid_option,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    binding?.absenceCreateAddPhotoButton?.isEnabled = true
                }
            }
        }
    }

    internal fun addPhotoDialogCanceled() {
        binding?.absenceCreateAddPhotoButton?.isEnabled = true
    }

    /**
     * With the camera permission already granted the camera opens at once; otherwise the request
     * runs first and its result goes to requestCameraPermissionResponse.
     */
    private fun attemptStartingCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    /**
     * Both null and false count as denied, which shows a Snackbar and re-enables the photo button.
     */
    private fun requestCameraPermissionResponse(isGranted: Boolean?) {
        if (isGranted == true) {
            startCamera()
        } else {
            binding?.root?.also {
                Snackbar.make(
                    it,
                    R.string.general_error_permission_denied,
                    Snackbar.LENGTH_SHORT
                ).show()
                binding?.absenceCreateAddPhotoButton?.isEnabled = true
            }
        }
    }

    /**
     * Creates the target file, which also becomes the temp photo, and passes its content URI to
     * the camera; the result arrives in takePictureResponse.
     */
    private fun startCamera() {
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(ex, "failed to create photo file.")
            }
            null
        }
        if (photoFile != null) {
            // FileProvider only returns URIs for an authority declared in the manifest whose paths
            // include this directory.
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "ch.garrenia.repoxit_intranet.provider",
                photoFile
            )
            try {
                takePictureLauncher.launch(photoURI)
                return
            } catch (ex: ActivityNotFoundException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "no camera app available.")
                }
                binding?.root?.also {
                    Snackbar.make(
                        it,
                        R.string.general_error_start_camera,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    binding?.absenceCreateAddPhotoButton?.isEnabled = true
                }
            }
        } else {
            // A missing target file re-enables the button without a message; the IOException case
            // has already been logged above.
            binding?.absenceCreateAddPhotoButton?.isEnabled = true
        }
    }

    /**
     * Builds a new file in the app's external pictures directory to store the image in
     * and keeps it as the temporary photo.
     *
     * @return the new file, or null if the directory isn't available.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // The name is the current time in milliseconds plus ".jpg", so files made within the same
        // millisecond share a name.
        val photoFile: File? = createImageFile("${System.currentTimeMillis()}.jpg")
        if (photoFile != null) {
            photoElement.tempPhotoContainer = FileContainer(photoFile, "image/jpg")
        }
        return photoFile
    }

    /**
     * Returns a path in the app's external pictures directory without creating the file on disk;
     * null when there is no context or no such directory.
     */
    private fun createImageFile(fileName: String): File? {
        val storageDirectory = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDirectory != null) {
            val imageFile = File(storageDirectory, fileName)
            // deleteOnExit only queues deletion for when the JVM exits; onDestroy and the delete
            // helpers handle normal removal.
            imageFile.deleteOnExit()
            return imageFile
        }
        return null
    }

    private fun takePictureResponse(isPictureSaved: Boolean?) {
        // The previous current file is deleted before the swap, so only the newest shot is kept.
        if (isPictureSaved == true) {
            // picture was saved successfully
            // we delete the previous photo
            deleteCurrentPhoto(photoElement)
            // the temporary photo becomes the current one
            photoElement.currentPhotoContainer = photoElement.tempPhotoContainer
            photoElement.tempPhotoContainer = null
            updateImageView()
        } else {
            // picture wasn't saved correctly
            deleteTempPhoto(photoElement)
        }
    }

    /**
     * The container is cleared even when deletion fails or throws; failures are only logged.
     */
    private fun deleteTempPhoto(saveState: AbsencePhotoElement) {
        saveState.tempPhotoContainer?.file?.let {
            try {
                val success = it.delete()
                if (!success && Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        saveState.tempPhotoContainer = null
    }

    /**
     * Same as deleteTempPhoto but for the current photo; removePhoto, takePictureResponse and
     * onDestroy use it.
     */
    private fun deleteCurrentPhoto(saveState: AbsencePhotoElement) {
        saveState.currentPhotoContainer?.file?.let {
            try {
                val success = it.delete()
                if (!success && Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        saveState.currentPhotoContainer = null
    }

    /**
     * The picked result arrives in readFileFromIntent; with no app to handle the request, an error
     * is shown and the photo button is re-enabled.
     */
    private fun attemptSelectingPhoto() {
        try {
            pickPhotoLauncher.launch(Unit)
        } catch (ex: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.e(ex, "no file manager available.")
            }
            binding?.root?.also {
                Snackbar.make(
                    it,
                    R.string.general_error_start_file_manager,
                    Snackbar.LENGTH_SHORT
                ).show()
                binding?.absenceCreateAddPhotoButton?.isEnabled = true
            }
        }
    }

    private fun readFileFromIntent(pickedIntent: Intent?) {
        if (pickedIntent == null) {
            if (Timber.treeCount > 0) {
                Timber.i("file selection canceled")
            }
            // if the user cancels the selection the intent will be null
            return
        }
        // An intent without a data URI, or a URI with an empty path, is treated as a read error.
        val pickedFile: Uri? = pickedIntent.data
        if (pickedFile == null) {
            if (Timber.treeCount > 0) {
                Timber.w("no data available")
            }
            binding?.root?.also {
                Snackbar.make(
                    it,
                    R.string.general_error_read_file,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (pickedFile.path.isNullOrEmpty()) {
            if (Timber.treeCount > 0) {
                Timber.d("no file path returned.")
            }
            binding?.root?.also {
                Snackbar.make(
                    it,
                    R.string.general_error_read_file,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            return
        }
        // The display name and the extension from the MIME type name the copy; for example,
        // "scan.png" with type image/png gives the name "scan" and the suffix ".png".
        var displayName: String? = getFileNameFromCursor(pickedFile)
        // get mime type
        val mimeType = context?.contentResolver?.getType(pickedFile)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        if (displayName.isNullOrBlank()) {
            // With no display name, the current time in milliseconds is used as the name instead.
            displayName = "${System.currentTimeMillis()}"
        } else if (displayName.endsWith(".$extension")) {
            // remove extension
            displayName = displayName.removeSuffix(".$extension")
        }
        val temporaryFile: File? = uriToFile(pickedFile, displayName!!, ".$extension")
        if (temporaryFile == null) {
            // couldn't read
            if (Timber.treeCount > 0) {
                Timber.w("file couldn't be created")
            }
            binding?.root?.also {
                Snackbar.make(
                    it,
                    R.string.general_error_read_file,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            return
        }
        // The copy becomes the current photo directly; the temp container is left untouched, and a
        // missing MIME type falls back to "image".
        photoElement.currentPhotoContainer =
            FileContainer(temporaryFile, mimeType ?: "image")
        updateImageView()
    }

    /**
     * Get file name from uri
     *
     * @param uri uri
     * @return file name
     */
    private fun getFileNameFromCursor(uri: Uri): String? {
        // Asks the content resolver for DISPLAY_NAME only; use closes the cursor, and null is
        // returned when there is no row or no such column.
        val fileName: String?
        val fileCursor: Cursor? = context?.contentResolver
            ?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        fileName = fileCursor.use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column != -1) {
                    return@use cursor.getString(column)
                }
            }
            null
        }

        return fileName
    }

    /**
     * Copies the content behind a Uri into a new temporary file.
     *
     * @param uri The Uri to read.
     * @return the temporary file, or null if it couldn't be read.
     */
    private fun uriToFile(uri: Uri, prefix: String, suffix: String): File? {
        // Copies the stream into a file from File.createTempFile; that call rejects a prefix
        // shorter than three characters, and this failure, like any other, is logged and yields
        // null.
        try {
            val inputStream = context?.contentResolver?.openInputStream(uri) ?: return null

            return inputStream.use { input ->
                val tempFile = File.createTempFile(prefix, suffix)
                tempFile.deleteOnExit()
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(1024)
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                }
                tempFile
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Deletes the current photo file, which for a loaded absence is only the local downloaded
     * copy, then resets the image view.
     */
    private fun removePhoto() {
        deleteCurrentPhoto(photoElement)
        updateImageView()
        binding?.absenceCreateAddPhotoButton?.isEnabled = true
    }

    /**
     * Without a current photo it hides the image and resets it to the logo; with one it asks Coil
     * to load the file with a placeholder and labels the button for changing the photo.
     */
    internal fun updateImageView() {
        val photoFilePath = photoElement.currentPhotoContainer?.file
        if (photoFilePath == null) {
            binding?.absenceCreatePhotoImageView?.visibility = View.GONE
            binding?.absenceCreatePhotoImageView?.setImageResource(R.drawable.logo)
            binding?.absenceCreateAddPhotoButton?.setText(R.string.general_add_photo_button)
        } else {
            val imageLoader = binding?.absenceCreatePhotoImageView?.context?.let { Coil.imageLoader(it) }
            binding?.absenceCreatePhotoImageView?.let {
                imageLoader?.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(photoFilePath)
                        .target(it)
                        .placeholder(R.drawable.placeholder_image)
                        .build()
                )
            }
            binding?.absenceCreatePhotoImageView?.visibility = View.VISIBLE
            binding?.absenceCreateAddPhotoButton?.setText(R.string.general_change_photo_button)
        }
    }

    /**
     * Member helper with the listener as the last parameter, so the setup functions can pass it as
     * a trailing lambda; it forwards to the platform constructor in its own argument order.
     */
    private fun DatePickerDialog(
        context: Context,
        year: Int,
        month: Int,
        dayOfMonth: Int,
        listener: OnDateSetListener
    ): DatePickerDialog = DatePickerDialog(context, listener, year, month, dayOfMonth)

    /**
     * Same reordering for TimePickerDialog, with the listener moved to the end.
     */
    private fun TimePickerDialog(
        context: Context,
        hourOfDay: Int,
        minute: Int,
        is24HourView: Boolean,
        listener: OnTimeSetListener
    ): TimePickerDialog = TimePickerDialog(context, listener, hourOfDay, minute, is24HourView)
}
