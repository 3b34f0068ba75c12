package ch.garrenia.zeiterfassung.helper

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.FileContainer
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * this helper implements the little dialog we need to pick or take a photo.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
class PhotoSelectionHelper(
        private val fragment: Fragment,
        private val onError: (Int) -> Unit,
        private val onSuccess: (FileContainer) -> Unit,
        private val onShouldRemove: () -> Unit,
        private val onProcessFinished: () -> Unit
) {

    /**
     * permission request
     */
    private val requestCameraPermissionLauncher: ActivityResultLauncher<String> =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // Runs through the launcher registered when this helper is built. Registration
                // must happen before the fragment is started, so the helper has to be created no
                // later than the fragment's onCreate.
                requestCameraPermissionResponse(it)
            }

    /**
     * take picture
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
            fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) {
                // A null or false result is handled like a cancel. The photo itself is written by
                // the camera app into the file that is already held in tempPhoto.
                takePictureResponse(it)
            }

    /**
     * pick photo
     */
    private val pickPhotoLauncher: ActivityResultLauncher<Unit> =
            fragment.registerForActivityResult(PickPhotoResultContract()) {
                // Every path through readFileFromIntent ends in onProcessFinished, including a
                // cancel.
                readFileFromIntent(it)
            }

    /**
     * file where the new photo should be saved
     */
    private var tempPhoto: FileContainer? = null

    /**
     * starts whole process of photo selection (call from button click)
     *
     * - first dialog lets you select selection method (camera, etc.).
     * - further permission checking and actual retrieving is handled by this class automatically
     * - all methods are triggered by Fragment#registerForActivityResult
     */
    fun startProcess() {
        val context = fragment.requireContext()
        val availableOptions = arrayOf<CharSequence>(
                fragment.getString(R.string.general_take_photo_button),
                fragment.getString(R.string.general_select_photo_button),
                fragment.getString(R.string.general_remove_photo_button)
        )
        // The order of availableOptions must match the indices 0, 1 and 2 handled in
        // addPhotoOptionSelected.
        DialogHelper.showSimpleSingleChoiceDialog(context, availableOptions, ::addPhotoOptionSelected, onProcessFinished)
    }

    /**
     * removes temporary photo, if it exists
     */
    fun deleteTempPhoto() {
        tempPhoto?.file?.let {
            try {
                val successful = it.delete()
                if (!successful && Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                // might happen, if there is no permission
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                // disk is on fire
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        // Cleared even when deletion failed or threw, so a later call never touches the same file
        // again.
        tempPhoto = null
    }

    /**
     * this is notified, after the user selected an option. Excluded parts:
     * - communicating photo
     * - receiving permissions from user
     *
     * @param selectedItem
     */
    @VisibleForTesting
    internal fun addPhotoOptionSelected(selectedItem: Int) {
        // Every branch ends in exactly one onProcessFinished. For the camera and picker paths it
        // comes later, from the result callbacks.
        when (selectedItem) {
            0 -> { // take photo
                attemptStartingCamera()
            }
            1 -> { // select photo
                attemptSelectingPhoto()
            }
            2 -> { // remove photo
                // photo has to be removed by implementer
                // to have great flexibility for image removal (eg.: delete local file or send server request)
                onShouldRemove()
                onProcessFinished()
            }
            else -> { // dafuq?
                if (Timber.treeCount > 0) {
                    Timber.e("invalid item selected.")
                }
                onError(R.string.general_error_invalid_option)
                onProcessFinished()
            }
        }
    }

    /**
     * checks if app already has camera permissions.
     * > if yes: [startCamera] gets called
     * > if no: request permissions -> [requestCameraPermissionResponse] gets called.
     */
    private fun attemptStartingCamera() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    /**
     * response of camera permission request to user. If granted: go on. if denied: end.
     *
     * @param permissionGranted
     */
    private fun requestCameraPermissionResponse(permissionGranted: Boolean?) {
        // A null result counts as denied.
        if (permissionGranted == true) {
            startCamera()
        } else {
            onError(R.string.general_error_permission_denied)
            onProcessFinished()
        }
    }

    /**
     * Starts actual photo taking.
     */
    private fun startCamera() {
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (exception: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(exception, "failed to create photo file.")
            }
        }

        if (photoFile != null) {
            // The authority must match a FileProvider declared by the app, and the file must lie
            // in one of its configured paths. Otherwise getUriForFile throws, and that is not
            // caught here.
            val photoUri = FileProvider.getUriForFile(fragment.requireContext(), "ch.garrenia.repoxit_intranet.provider", photoFile)
            try {
                takePictureLauncher.launch(photoUri)
            } catch (e: ActivityNotFoundException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "no camera app available.")
                }
                onError(R.string.general_error_start_camera)
                onProcessFinished()
            }
        } else {
            // File creation failed. The failure is only logged and the process ends without
            // onError.
            onProcessFinished()
        }
    }

    /**
     * creates an empty photo file named after the current time and stores it in
     * [tempPhoto] for further usage
     *
     * @return created file
     * @throws IOException if there was something wrong with creating the file.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        val fileContainer = FileHelper.createTempImageFileContainer(fragment.context, System.currentTimeMillis().toString(), "jpg")
        // Must be set before the camera launches, because takePictureResponse reads the photo back
        // only through this field.
        tempPhoto = fileContainer
        return fileContainer.file
    }

    /**
     * should be called when taking photo is finished.
     *
     * @param success if taking photo was successful.
     */
    private fun takePictureResponse(success: Boolean?) {
        if (success != true) {
            // The file was created empty before launch, so it is removed when no photo was taken.
            deleteTempPhoto()
            onProcessFinished()
            return
        }

        // Can be null if deleteTempPhoto ran while the camera app was open, or if this helper was
        // recreated meanwhile. The loss is only logged.
        if (tempPhoto == null) {
            // failed, because file went missing
            if (Timber.treeCount > 0) {
                Timber.w("takePictureResponse failed. Photo was lost before it could be set.")
            }
        } else {
            // success
            onSuccess(tempPhoto!!)
        }

        onProcessFinished()
    }

    /**
     * opens file explorer. Starting file explorer and reading result
     * (even permission requesting, when required) is handled by
     * Fragment#registerForActivityResult mechanism.
     */
    private fun attemptSelectingPhoto() {
        try {
            pickPhotoLauncher.launch(Unit)
        } catch (e: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "no file manager available.")
            }
            onError(R.string.general_error_start_file_manager)
            onProcessFinished()
        }
    }

    /**
     * intent should be presented by before mentioned ActivityResult, that opens FilePicker.
     *
     * @param selectedFileIntent
     */
    private fun readFileFromIntent(selectedFileIntent: Intent?) {
        // A null intent is treated as a user cancel, not as an error.
        if (selectedFileIntent == null) {
            if (Timber.treeCount > 0) {
                Timber.i("file selection canceled")
            }
            onProcessFinished()
            return
        }

        val fileUri = selectedFileIntent.data
        if (fileUri == null) {
            if (Timber.treeCount > 0) {
                Timber.w("no data available")
            }
            onError(R.string.general_error_read_file)
            onProcessFinished()
            return
        }

        if (fileUri.path.isNullOrEmpty()) {
            if (Timber.treeCount > 0) {
                Timber.d("no file path returned.")
            }

            onError(R.string.general_error_read_file)
            onProcessFinished()
            return
        }

        // retrieve file extension
        val fileDisplayName = getFileNameFromCursor(fileUri)
        val mime = fragment.context?.contentResolver?.getType(fileUri)
        // If mime is null or unknown, the extension is null too. The template ".$fileExtension"
        // then yields the text ".null".
        val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
        // Example: display name "photo.png" with type image/png gives prefix "photo".
        // createTempFile then adds random digits, as in "photo123.png". Without a display name the
        // current millis become the prefix.
        val prefix = if (fileDisplayName.isNullOrBlank()) {
            System.currentTimeMillis().toString()
        } else {
            if (fileDisplayName.endsWith(".$fileExtension")) {
                fileDisplayName.removeSuffix(".$fileExtension")
            } else {
                fileDisplayName
            }
        }


        // create temporary file
        val tempFile = uriToFile(fileUri, prefix, ".$fileExtension")

        if (tempFile == null) {
            if (Timber.treeCount > 0) {
                Timber.w("file couldn't be created")
            }
            onError(R.string.general_error_read_file)
            onProcessFinished()
            return
        }

        // If the resolver reports no type, "image" is used.
        val fileContainer = FileContainer(tempFile, mime ?: "image")
        onSuccess(fileContainer)

        onProcessFinished()
    }

    /**
     * tries to retrieve file name by Uri from ContentResolver
     *
     * @param uri the uri which should be queried
     */
    private fun getFileNameFromCursor(uri: Uri): String? {
        // use closes the cursor. The result is null when there is no context, the query returns no
        // cursor, there is no row, or the column is missing.
        return fragment.context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if(it.moveToFirst()) {
                val columnIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex != -1) return it.getString(columnIndex)
            }
            return null
        }
    }

    /**
     * creates a file by an URI
     *
     * @param uri is a description of a resource and only useful inside the application.
     * @param prefix placed at the beginning of the name
     * @param suffix placed at the end of the name
     * @return file that was selected
     */
    private fun uriToFile(uri: Uri, prefix: String, suffix: String): File? {
        return try {
            // No context or no stream means no file, and the caller reports a read error.
            val stream = fragment.context?.contentResolver?.openInputStream(uri) ?: return null
            stream.use { input ->
                val tempFile = File.createTempFile(prefix, suffix)
                tempFile.deleteOnExit()
                FileOutputStream(tempFile).use {
                    input.copyTo(it)
                }
                tempFile
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
