/*
 * Presents a job application form where the user enters personal details, picks a birth date and
 * attaches CV and other documents, then submits them for the job id held in the shared
 * JobsViewModel. Adding a document first sets selectedList to name the target section, then
 * launches an activity for result. onRequestPermissionsResult and onActivityResult route answers
 * by the request codes in the companion object and put them into the named list. The MediaFile
 * lists back their DocumentsAdapter instances directly, so each change is followed by a posted
 * notifyDataSetChanged. Sending runs in lifecycleScope and reads the form on the IO dispatcher,
 * then either navigates away or shows a Snackbar and re-enables the button.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

import android.Manifest
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.jobs.JobsViewModel
import ch.garrenia.zeiterfassung.data.ApplicationDocument
import ch.garrenia.zeiterfassung.databinding.FragmentJobApplicationFormBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobApplication
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds the form's document state across each round trip to a picker, camera or permission dialog;
 * none of this state is written to savedInstanceState.
 */
class ApplicationFormFragment : MainActivityFragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal var binding: FragmentJobApplicationFormBinding? = null

    /**
     * Scoped to the jobs navigation graph, so every fragment that requests it with this graph id
     * gets the same instance; sendApplication reads selectedJobId from it.
     */
    private val jobsViewModel: JobsViewModel by navGraphViewModels(R.id.main_nav_graph_jobs)

    private lateinit var cvAdapter: DocumentsAdapter
    /**
     * Files chosen in the file picker for the CV section; this instance is handed to cvAdapter, so
     * it is changed in place and never replaced.
     */
    private val cvList = arrayListOf<MediaFile>()
    /**
     * ApplicationDocument entries from the camera and file-manager flows.
     */
    private val cvListOld = arrayListOf<ApplicationDocument>()

    private lateinit var otherDocumentsAdapter: DocumentsAdapter
    /**
     * Same role as cvList for the other-documents section, backing otherDocumentsAdapter.
     */
    private val otherDocumentsList = arrayListOf<MediaFile>()
    /**
     * Collects ApplicationDocument entries from the camera and file-manager flows for the
     * other-documents section, like cvListOld does for CVs.
     */
    private val otherDocumentsListOld = arrayListOf<ApplicationDocument>()

    /**
     * Stays null below API 24 (N), where setupDatePicker creates nothing, so tapping the birth
     * date field then opens no dialog.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Set by createImageFile to the file the camera is about to write; photoResult moves it into a
     * list and clears it.
     */
    private var tempDocument: ApplicationDocument? = null
    /**
     * Names the section the current picker or camera round trip belongs to; it must be set before
     * an intent is launched, since results carry no section of their own. Cancelled and denied
     * paths reset it to null.
     */
    private var selectedList: SelectedList? = null

    /**
     * Starts false and is first set true in onResume, so delete taps that arrive before the
     * fragment resumes are ignored.
     */
    private var deleteClickable = false

    override fun onResume() {
        super.onResume()

        // Re-enables both add buttons, which a click disables until onActivityResult runs or the
        // fragment resumes again.
        mainActivity?.setLoadingScreenVisibility(false)
        deleteClickable = true
        binding?.jobApplicationFormAddCvButton?.isEnabled = true
        binding?.jobApplicationFormAddOtherDocumentsButton?.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are set up on the local binding before it is stored, so all listeners exist before
        // anything reads this.binding.
        val binding = FragmentJobApplicationFormBinding.inflate(inflater, container, false)

        // The dialog is created before the edit text's click listener is attached, because that
        // listener only shows the dialog created here.
        setupDatePicker(binding.jobApplicationFormBirthDateTextInputEditText)
        setupBirthDateEditText(binding.jobApplicationFormBirthDateTextInputEditText)

        setupCVRecyclerView(binding.jobApplicationFormCvList)
        setupAddCVButton(binding.jobApplicationFormAddCvButton)

        setupOtherDocumentsRecyclerView(binding.jobApplicationFormOtherDocumentsList)
        setupAddOtherDocumentsButton(binding.jobApplicationFormAddOtherDocumentsButton)

        setupSendApplicationButton(binding.jobApplicationFormSendApplicationButton)

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks find null; all other view access goes through
        // binding?.
        binding = null

        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each answer is found by looking up the permission's index in permissions and reading the
        // same index in grantResults; indexOf gives -1 when it is absent, getOrNull(-1) gives
        // null, and that lands in the else branch without changing anything.
        when (requestCode) {
            cameraPermissionsRequestCode -> {
                permissions
                    .indexOf(Manifest.permission.CAMERA)
                    .let { i -> grantResults.getOrNull(i) }
                    .let { permissionResult ->
                        when (permissionResult) {
                            PackageManager.PERMISSION_GRANTED -> {
                                // The permission was just granted, so the camera starts without
                                // checking again.
                                startCamera()
                            }
                            PackageManager.PERMISSION_DENIED -> {
                                selectedList = null
                            }
                            else -> {
                                // DO NOTHING
                            }
                        }
                    }
            }
            filePermissionRequestCode -> {
                // MANAGE_EXTERNAL_STORAGE is only checked from API 30 (R); below that the request
                // code alone leads on to selectFile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permissions
                        .indexOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .let { i -> grantResults.getOrNull(i) }
                        .let { permissionResult ->
                            when (permissionResult) {
                                PackageManager.PERMISSION_GRANTED -> {
                                    selectFile()
                                }
                                PackageManager.PERMISSION_DENIED -> {
                                    selectedList = null
                                }
                                else -> {
                                    // DO NOTHING
                                }
                            }
                        }
                } else {
                    selectFile()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch handles its own request code; after any of them, including codes passed to
        // super, both add buttons are re-enabled at the end.
        when (requestCode) {
            photoIntentRequestCode -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The camera writes into the file created beforehand, so only the stored
                    // tempDocument is needed and data is ignored.
                    photoResult()
                } else if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                    selectedList = null
                }
            }
            fileIntentRequestCode -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    fileResult(data)
                } else if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                    selectedList = null
                }
            }
            filePickerIntentRequestCode -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The typed getParcelableArrayListExtra overload needs TIRAMISU. A null intent
                    // or missing "MEDIA_FILES" extra becomes an empty list.
                    val mediaFiles: List<MediaFile> = data
                        ?.let { dataIntent ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                dataIntent.getParcelableArrayListExtra(
                                    "MEDIA_FILES",
                                    MediaFile::class.java
                                )
                            } else {
                                dataIntent.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                            }
                        }
                        ?: listOf()

                    // The returned files replace the section's whole list, since
                    // startFileSelection passed the current list as preselection; with
                    // selectedList null both lists stay as they were.
                    when (selectedList) {
                        SelectedList.CV -> {
                            cvList.clear()
                            cvList.addAll(mediaFiles)
                            // post defers the refresh to the view's message queue; with binding
                            // null no refresh is queued.
                            binding?.jobApplicationFormCvList?.post { cvAdapter.notifyDataSetChanged() }
                        }
                        SelectedList.OTHERDOCUMENTS -> {
                            otherDocumentsList.clear()
                            otherDocumentsList.addAll(mediaFiles)
                            binding?.jobApplicationFormOtherDocumentsList?.post { otherDocumentsAdapter.notifyDataSetChanged() }
                        }
                        else -> {}
                    }
                } else if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                    selectedList = null
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
        binding?.jobApplicationFormAddCvButton?.isEnabled = true
        binding?.jobApplicationFormAddOtherDocumentsButton?.isEnabled = true
    }

    private fun setupDatePicker(birthDateEditText: EditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localDate = LocalDate.now()
            // Starts on today's date. DatePickerDialog months are zero-based and LocalDate months
            // one-based, hence the -1 here and +1 in the callback: for 15 March, monthValue 3 is
            // passed as 2 and the callback turns 2 back into 3.
            datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val date = LocalDate.of(year, month + 1, dayOfMonth)
                    // Writes the date in the medium UI format, the same format parseDate reads
                    // back when the field is tapped again.
                    birthDateEditText.text = SpannableStringBuilder(createDateString(date))
                },
                localDate.year,
                localDate.monthValue - 1,
                localDate.dayOfMonth
            )
        }
    }

    private fun setupBirthDateEditText(birthDateEditText: EditText) {
        // Prefilled with today's date, so the field is only empty if the user clears it.
        birthDateEditText.text = SpannableStringBuilder(createDateString(LocalDate.now()))
        birthDateEditText.setOnClickListener { view ->
            // on click listener for birth date EditText
            val text = (view as TextView).text.toString()
            // Reopens the dialog on the date already shown; empty text or text that does not parse
            // falls back to today.
            showDatePickerDialog(parseDate(text) ?: LocalDate.now())
        }
    }

    private fun setupCVRecyclerView(cvRecyclerView: RecyclerView) {
        // Delete clicks are only acted on while deleteClickable is true, which holds from the
        // first onResume on; the flag is lowered only while the synchronous removal runs.
        cvAdapter = DocumentsAdapter(cvList, object : DocumentDeleteListener {
            override fun onDeleteClicked(position: Int) {
                if (deleteClickable) {
                    //prevents multiple clicks at the same time
                    deleteClickable = false
                    deleteCVElement(position)
                    deleteClickable = true
                }
            }
        })

        cvRecyclerView.layoutManager = LinearLayoutManager(context)
        cvRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        cvRecyclerView.adapter = cvAdapter
    }

    private fun setupAddCVButton(addCVButton: Button) {
        // The button disables itself so a second tap cannot launch a second picker;
        // onActivityResult or onResume enables it again.
        addCVButton.setOnClickListener { view ->
            if (view.isEnabled) {
                view.isEnabled = false
                addCVElement()
            }
        }
    }

    private fun setupOtherDocumentsRecyclerView(otherDocumentsRecyclerView: RecyclerView) {
        otherDocumentsAdapter =
            DocumentsAdapter(otherDocumentsList, object : DocumentDeleteListener {
                override fun onDeleteClicked(position: Int) {
                    if (deleteClickable) {
                        //prevents multiple clicks at the same time
                        deleteClickable = false
                        deleteOtherDocumentsElement(position)
                        deleteClickable = true
                    }
                }
            })

        otherDocumentsRecyclerView.layoutManager = LinearLayoutManager(context)
        otherDocumentsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        otherDocumentsRecyclerView.adapter = otherDocumentsAdapter
    }

    private fun setupAddOtherDocumentsButton(addOtherDocumentsButton: Button) {
        addOtherDocumentsButton.setOnClickListener { view ->
            if (view.isEnabled) {
                view.isEnabled = false
                addOtherDocumentsElement()
            }
        }
    }

    private fun setupSendApplicationButton(sendApplicationButton: Button) {
        // Binds the progress-button helper to the view lifecycle, which must happen before
        // showProgress and hideProgress are used on this button.
        viewLifecycleOwner.bindProgressButton(sendApplicationButton)
        sendApplicationButton.setOnClickListener { view ->
            if (view.isEnabled) {
                view.isEnabled = false
                view as Button
                // The spinner stays until sendApplication hits the generic failure path, which
                // hides it again; on success the fragment navigates away.
                view.showProgress { }

                // Launched in the fragment's lifecycleScope rather than the view's, so the send
                // can outlive the view, which is why sendApplication reaches the views only
                // through binding?.
                lifecycleScope.launch {
                    sendApplication()
                }
            }
        }
    }

    private fun showDatePickerDialog(localDate: LocalDate) {
        // Dismissing first keeps a tap while the dialog is visible from opening it twice; nothing
        // happens when no dialog was created.
        datePickerDialog?.let {
            it.dismiss()
            it.updateDate(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
            it.show()
        }
    }

    private fun createDateString(localDate: LocalDate): String {
        return UIDateFormatProvider
            .getMediumDateFormatter()
            .format(localDate)
    }

    /**
     * Returns null for empty text or text not in the medium UI format, so the caller falls back to
     * a default instead of failing.
     */
    private fun parseDate(text: String): LocalDate? {
        if (text.isEmpty()) {
            return null
        }

        val formatter = UIDateFormatProvider.getMediumDateFormatter()
        return try {
            // The query builds a LocalDate from the parsed fields; text that does not match throws
            // DateTimeParseException.
            formatter.parse(text) { date -> LocalDate.from(date) }
        } catch (e: DateTimeParseException) {
            // Logs only when a Timber tree is planted; the same check guards each log call in this
            // class.
            if (Timber.treeCount > 0) {
                Timber.w(
                    e,
                    "failed to parse date"
                )
            }
            null
        }
    }

    private fun addCVElement() {
        selectedList = SelectedList.CV
        // Passes the current CV list as preselection, so the result can replace it wholesale.
        startFileSelection(cvList)
    }

    private fun startFileSelection(selectedMediaFiles: List<MediaFile>?) {
        // The preselection goes to the configuration as an ArrayList; other list types are copied,
        // while cvList and otherDocumentsList are passed as they are.
        val selectedMediaFilesArrayList = selectedMediaFiles
            ?.let { mediaFiles ->
                if (mediaFiles is ArrayList) mediaFiles
                else ArrayList(mediaFiles)
            }

        // The result arrives under filePickerIntentRequestCode. The returned files replace the
        // contents of whichever list selectedList names.
        startActivityForResult(
            Intent(context, FilePickerActivity::class.java)
                .putExtra(
                    "CONFIGS",
                    Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowImages(false)
                        .setShowVideos(false)
                        .setShowAudios(false)
                        .setShowFiles(true)
                        // capture image from camera
                        .enableImageCapture(true)
                        // disable capture video from camera
                        .enableVideoCapture(false)
                        // add pdf and images to be selected
                        .setSuffixes("pdf", "jpg", "jpeg", "png")
                        .setSelectedMediaFiles(selectedMediaFilesArrayList)
                        .setSingleClickSelection(true)
                        // hide hidden files
                        .setIgnoreHiddenFile(true)
                        .build()
                ),
            filePickerIntentRequestCode
        )
    }

    /**
     * Offers a choice between camera and file manager and sets selectedList to CV before either;
     * the results of these flows go to cvListOld rather than cvList.
     */
    @Suppress("unused")
    private fun addCVElementOld() {
        createDialog({
                        selectedList = SelectedList.CV
                        attemptStartingCamera()
                     }, {
                        selectedList = SelectedList.CV
                        attemptSelectFile()
                     })
    }

    private fun deleteCVElement(position: Int) {
        // position comes from the adapter's delete callback and indexes cvList directly, since the
        // adapter shows that same list.
        cvList.removeAt(position)
        binding?.jobApplicationFormCvList?.post { cvAdapter.notifyDataSetChanged() }
    }

    private fun addOtherDocumentsElement() {
        selectedList = SelectedList.OTHERDOCUMENTS
        startFileSelection(otherDocumentsList)
    }

    @Suppress("unused")
    private fun addOtherDocumentsElementOld() {
        createDialog({
                         selectedList = SelectedList.OTHERDOCUMENTS
                         attemptStartingCamera()
                     }, {
                         selectedList = SelectedList.OTHERDOCUMENTS
                         attemptSelectFile()
                     })
    }

    private fun deleteOtherDocumentsElement(position: Int) {
        otherDocumentsList.removeAt(position)
        binding?.jobApplicationFormOtherDocumentsList?.post { otherDocumentsAdapter.notifyDataSetChanged() }
    }

    /**
     * Returns normally in every case: success navigates away, permission and deactivation errors
     * return early, and every other failure falls through to the Snackbar at the end.
     */
    suspend fun sendApplication() {
        try {
            // The result is true on success, false when no job is selected, null when the
            // application or its repository manager is absent, and otherwise whatever
            // sendJobApplication returns; only true counts as success.
            val sendApplicationResult = withContext(Dispatchers.IO) {
                val jobId = jobsViewModel.selectedJobId.value ?: return@withContext false

                val application = intranetApplication ?: return@withContext null
                val repositoryManager = application.repositoryManager ?: return@withContext null

                // Missing views yield empty strings rather than stopping the send; the birth date
                // is sent as the displayed medium-format text, not as a parsed date.
                val remoteApplication = RemoteJobApplication(
                    binding?.jobApplicationFormFirstNameTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormFamilyNameTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormBirthDateTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormStreetTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormPostalCodeTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormCityTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormPhoneNumberTextInputEditText?.text?.toString() ?: "",
                    binding?.jobApplicationFormEmailAddressTextInputEditText?.text?.toString() ?: ""
                )

                // Each picked MediaFile becomes an ApplicationDocument with its name, a File for
                // its path and a file-scheme Uri built from the same path.
                repositoryManager.sendJobApplication(
                    jobId,
                    remoteApplication,
                    cvList.map { ApplicationDocument(it.name, File(it.path), Uri.fromFile(File(it.path))) },
                    otherDocumentsList.map { ApplicationDocument(it.name, File(it.path), Uri.fromFile(File(it.path))) }
                )
            }

            if (sendApplicationResult == true) {
                // Refreshes the host's badges before leaving the form.
                mainActivity?.updateBadgesAsync()

                findNavController().navigate(
                    ApplicationFormFragmentDirections.actionSendJobApplication()
                )
                return
            } else {
                if (Timber.treeCount > 0) {
                    Timber.e("sendApplication: couldn't send job application.")
                }
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "sendApplication: couldn't send job application."
                )
            }
        } catch (e: JsonDataException) {
            // can happen if json is incompatible with data class
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendApplication: couldn't send job application.")
            }
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendApplication: couldn't send job application.")
            }

            // Shows the permission error in place of the generic send error and returns before the
            // final block.
            binding?.let {
                Snackbar
                    .make(
                        it.root,
                        getString(R.string.general_error_backend_missing_permission),
                        Snackbar.LENGTH_LONG
                    )
                    .show()
            }

            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }

            // A deactivated user is logged out instead of being shown an error.
            mainActivity?.logout()

            return
        }

        // send application failed
        withCreated {
            // withCreated suspends until the lifecycle is at least CREATED and then runs this
            // block, which skips the views if binding is already null.
            binding?.let {
                Snackbar
                    .make(
                        it.root,
                        getString(R.string.jobs_application_form_error_send),
                        Snackbar.LENGTH_LONG
                    )
                    .show()

                // Re-enables the button and restores its label so the user can retry.
                it.jobApplicationFormSendApplicationButton.isEnabled = true
                it.jobApplicationFormSendApplicationButton.hideProgress(R.string.jobs_application_form_send_button)
            }
        }
    }

    private fun createDialog(
        takePhotoCallback: () -> Unit,
        openFileManagerCallback: () -> Unit
    ) {
        // The item order sets the callback choice below: index 0 is the take-photo entry and index
        // 1 the file entry.
        AlertDialog
            .Builder(requireContext())
            .setItems(
                arrayOf<CharSequence>(
                    getString(R.string.general_take_photo_button),
                    getString(R.string.jobs_application_form_add_file_option)
                )
            ) { di, i ->
                di.dismiss()
                // Index 1 opens the file manager; any other index takes a photo.
                if (i == 1) {
                    openFileManagerCallback()
                } else {
                    takePhotoCallback()
                }
            }
            .setCancelable(true)
            .setNegativeButton(R.string.general_alert_negative_button) { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    private fun attemptStartingCamera() {
        // Asks for CAMERA only when it is not granted; the answer returns through
        // onRequestPermissionsResult under cameraPermissionsRequestCode, which starts the camera
        // on grant.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionsRequestCode
            )
        } else {
            startCamera()
        }
    }

    private fun startCamera() {
        // A failed file creation leaves photoFile null, which ends the flow and clears
        // selectedList below.
        val photoFile: File? = try {
            createImageFile()
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "failed to create photo file."
                )
            }
            null
        }

        if (photoFile != null) {
            // The authority string must match a FileProvider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "ch.garrenia.repoxit_intranet.provider",
                photoFile
            )

            // createImageFile has just stored tempDocument with a file-scheme Uri; this swaps in
            // the provider Uri handed to the camera.
            tempDocument = tempDocument?.copy(uri = uri)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            try {
                // The camera writes the image to EXTRA_OUTPUT, so its result carries no image and
                // photoResult relies on tempDocument.
                startActivityForResult(intent, photoIntentRequestCode)
            } catch (e: ActivityNotFoundException) {
                if (Timber.treeCount > 0) {
                    Timber.e(
                        e,
                        "no camera app available."
                    )
                }
                selectedList = null
            }
        } else {
            selectedList = null
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Names the file after the section and its current list size, for example the CV template
        // formatted with 2 when cvList holds two entries; with no section selected no file is made
        // and null is returned.
        val documentTypeString = when (selectedList) {
            SelectedList.CV -> getString(
                R.string.jobs_application_form_default_cv_file_name,
                cvList.size
            )
            SelectedList.OTHERDOCUMENTS -> getString(
                R.string.jobs_application_form_default_other_documents_file_name,
                otherDocumentsList.size
            )
            else -> {
                return null
            }
        }

        // App-specific external pictures directory; getExternalFilesDir can return null, and
        // createTempFile then uses the system temporary directory.
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // createTempFile inserts a generated part between prefix and suffix and throws
        // IllegalArgumentException for a prefix under three characters; the stored document name
        // keeps only the prefix plus .jpg.
        return File
            .createTempFile(
                documentTypeString,
                ".jpg",
                storageDir
            )
            .also { imageFile ->
                tempDocument = ApplicationDocument(
                    "$documentTypeString.jpg",
                    imageFile,
                    Uri.fromFile(imageFile)
                )
            }
    }

    private fun photoResult() {
        // Both values are read into locals and cleared before use, so a repeated result cannot add
        // the same photo twice; if either is missing nothing is added and neither is cleared.
        val selectedDocument: ApplicationDocument = tempDocument ?: return
        val selectedListLocal: SelectedList = selectedList ?: return

        tempDocument = null
        selectedList = null

        when (selectedListLocal) {
            SelectedList.CV -> {
                cvListOld.add(selectedDocument.copy())
                binding?.jobApplicationFormCvList?.post { cvAdapter.notifyDataSetChanged() }
            }
            SelectedList.OTHERDOCUMENTS -> {
                otherDocumentsListOld.add(selectedDocument.copy())
                binding?.jobApplicationFormOtherDocumentsList?.post { otherDocumentsAdapter.notifyDataSetChanged() }
            }
        }
    }

    private fun attemptSelectFile() {
        // On API 30 and up a missing MANAGE_EXTERNAL_STORAGE grant is requested first, and the
        // answer returns under filePermissionRequestCode; older versions go straight to
        // selectFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE),
                filePermissionRequestCode
            )
        } else {
            selectFile()
        }
    }

    private fun selectFile() {
        // Asks for a single local PDF; the chosen document returns as data.data under
        // fileIntentRequestCode.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }

        try {
            startActivityForResult(intent, fileIntentRequestCode)
        } catch (e: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "no file manager available."
                )
            }
            selectedList = null
        }
    }

    private fun fileResult(data: Intent?) {
        // Returns the result Uri with its path, or clears selectedList and returns null when
        // either is missing; only the Uri is used afterwards.
        fun attemptGetUriAndFilePath(): Pair<Uri, String>? {
            val uri = data?.data
            if (uri == null) {
                selectedList = null
                if (Timber.treeCount > 0) {
                    Timber.d("fileResult: no file uri returned.")
                }
                return null
            }

            val filePath = uri.path
            if (filePath.isNullOrEmpty()) {
                selectedList = null
                if (Timber.treeCount > 0) {
                    Timber.d("fileResult: no file path returned.")
                }
                return null
            }

            return uri to filePath
        }

        val (uri, _) = attemptGetUriAndFilePath() ?: return
        val selectedListLocal: SelectedList = selectedList ?: return

        selectedList = null

        when (selectedListLocal) {
            SelectedList.CV -> {
                // toFile accepts only file-scheme Uris and throws IllegalArgumentException for any
                // other scheme, such as content.
                val file = uri.toFile()
                // The section's default name is used only when the provider offers no display
                // name.
                val documentName = getFileName(
                    uri,
                    getString(
                        R.string.jobs_application_form_default_cv_file_name
                    )
                )

                cvListOld.add(
                    ApplicationDocument(
                        documentName,
                        file,
                        uri
                    )
                )
                binding?.jobApplicationFormCvList?.post { cvAdapter.notifyDataSetChanged() }
            }
            SelectedList.OTHERDOCUMENTS -> {
                val file = uri.toFile()
                val documentName = getFileName(
                    uri,
                    getString(
                        R.string.jobs_application_form_default_other_documents_file_name
                    )
                )

                otherDocumentsListOld.add(
                    ApplicationDocument(
                        documentName,
                        file,
                        uri
                    )
                )
                binding?.jobApplicationFormOtherDocumentsList?.post { otherDocumentsAdapter.notifyDataSetChanged() }
            }
        }
    }

    /**
     * finds name of given [uri] or [defaultFileName] if none could be found
     */
    private fun getFileName(
        uri: Uri,
        defaultFileName: String
    ): String {
        // Example: a display name report.pdf is used as is; a display name report with MIME type
        // application/pdf becomes report.pdf; no display name with that MIME type gives the
        // default name plus .pdf.
        val fileNameWithExtension = getFileNameFromCursor(uri)
        val fileName = if (fileNameWithExtension == null) {
            val fileExtensionWithDot = getFileExtension(uri)
                ?.let { fileExtension -> ".$fileExtension" }
                .orEmpty()
            "$defaultFileName$fileExtensionWithDot"
        } else if ("." in fileNameWithExtension) {
            fileNameWithExtension
        } else {
            fileNameWithExtension + "." + getFileExtension(uri)
        }
        return fileName
    }

    private fun getFileExtension(uri: Uri): String? {
        // Without a context there is no resolver and no extension; getExtensionFromMimeType also
        // returns null for an unknown or null MIME type.
        val contentResolver: ContentResolver = context?.contentResolver ?: return null
        val mimeType = contentResolver.getType(uri)
        return MimeTypeMap
            .getSingleton()
            .getExtensionFromMimeType(mimeType)
    }

    private fun getFileNameFromCursor(uri: Uri): String? {
        val contentResolver: ContentResolver = context?.contentResolver ?: return null
        // use closes the cursor on every exit; the returns inside its lambda leave
        // getFileNameFromCursor directly because use is inline.
        contentResolver
            .query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )
            ?.use { cursor ->
                // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
                // "if there's anything to look at, look at it" conditionals.
                if (cursor.moveToFirst()) {
                    // Note it's called "Display Name".  This is provider-specific, and
                    // might not necessarily be the file name.
                    return cursor
                        .getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        .let { i ->
                            if (i != -1) {
                                // getColumnIndex gives -1 for a missing column, which falls
                                // through to null.
                                return cursor.getString(i)
                            }
                            null
                        }
                }
            }
        return null
    }

    /**
     * Tags the section that a pending picker, camera or file result belongs to.
     */
    private enum class SelectedList {
        CV,
        OTHERDOCUMENTS
    }

    companion object {
        /**
         * Distinct codes route the shared callbacks: 1 and 4 arrive in onRequestPermissionsResult,
         * while 2, 3 and 5 arrive in onActivityResult.
         */
        private const val cameraPermissionsRequestCode = 1
        private const val photoIntentRequestCode = 2
        private const val fileIntentRequestCode = 3
        private const val filePermissionRequestCode = 4
        private const val filePickerIntentRequestCode = 5
    }
}
