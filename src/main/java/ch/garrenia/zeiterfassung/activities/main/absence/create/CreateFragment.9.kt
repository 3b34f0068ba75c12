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
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.helper.DialogHelper
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

/**
 * Screen for creating an absence with an optional photo; photoElement holds the photo state, with
 * tempPhotoContainer for a camera capture in progress and currentPhotoContainer for the photo
 * shown.
 */
class CreateFragment : MainActivityFragment() {

    // views
    internal var binding: FragmentAbsenceCreateBinding? = null

    // photos
    // permissions
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>

    // camera
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>

    // other files
    private lateinit var pickPhotoLauncher: ActivityResultLauncher<Unit>

    // saved state
    private lateinit var photoElement: AbsencePhotoElement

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

    internal fun addPhotoOptionSelected(selection: Int) {
        // Indices follow the order of the options built in showAddPhotoDialog.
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
                // The check skips building the log message when no Timber tree is planted.
                if (Timber.treeCount() > 0) {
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

    private fun requestCameraPermissionResponse(isGranted: Boolean?) {
        // A null result is treated the same as a denial.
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

    private fun startCamera() {
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            if (Timber.treeCount() > 0) {
                Timber.e(ex, "failed to create photo file.")
            }
            null
        }
        if (photoFile != null) {
            // The authority must match a FileProvider declared by the app and the file must lie in
            // one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "ch.garrenia.repoxit_intranet.provider",
                photoFile
            )
            try {
                takePictureLauncher.launch(photoURI)
                // Returns while the camera runs, so the add-photo button stays disabled; only the
                // failure paths below re-enable it.
                return
            } catch (ex: ActivityNotFoundException) {
                if (Timber.treeCount() > 0) {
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
        // Named after the current millisecond, so two captures in the same millisecond would share
        // one file.
        val photoFile: File? = createImageFile("${System.currentTimeMillis()}.jpg")
        if (photoFile != null) {
            // Stored before the camera starts so takePictureResponse can promote it; without it a
            // successful capture would leave nothing to show.
            photoElement.tempPhotoContainer = FileContainer(photoFile, "image/jpg")
        }
        return photoFile
    }

    private fun createImageFile(fileName: String): File? {
        // Null when the fragment is detached or external storage isn't available; the caller then
        // re-enables the button without starting the camera.
        val storageDirectory = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDirectory != null) {
            val imageFile = File(storageDirectory, fileName)
            imageFile.deleteOnExit()
            return imageFile
        }
        return null
    }

    private fun takePictureResponse(isPictureSaved: Boolean?) {
        // A null result counts as failure and the temp file is discarded.
        if (isPictureSaved == true) {
            // picture was saved successfully
            // we delete the previous photo
            deleteCurrentPhoto(photoElement)
            // the temporary photo becomes the current one
            photoElement.currentPhotoContainer = photoElement.tempPhotoContainer
            // Cleared so a later deleteTempPhoto can't remove the file that is now the current
            // photo.
            photoElement.tempPhotoContainer = null
            updateImageView()
        } else {
            // picture wasn't saved correctly
            deleteTempPhoto(photoElement)
        }
    }

    private fun deleteTempPhoto(saveState: AbsencePhotoElement) {
        saveState.tempPhotoContainer?.file?.let {
            try {
                val success = it.delete()
                if (!success && Timber.treeCount() > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        // Cleared even if deletion failed, so the state never points to a file that was meant to
        // be gone.
        saveState.tempPhotoContainer = null
    }

    private fun deleteCurrentPhoto(saveState: AbsencePhotoElement) {
        saveState.currentPhotoContainer?.file?.let {
            try {
                val success = it.delete()
                if (!success && Timber.treeCount() > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        // Cleared even if deletion failed, so updateImageView then hides the photo.
        saveState.currentPhotoContainer = null
    }

    private fun attemptSelectingPhoto() {
        try {
            pickPhotoLauncher.launch(Unit)
        } catch (ex: ActivityNotFoundException) {
            if (Timber.treeCount() > 0) {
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
        // A null intent means the user canceled, so no error is shown.
        if (pickedIntent == null) {
            if (Timber.treeCount() > 0) {
                Timber.i("file selection canceled")
            }
            // if the user cancels the selection the intent will be null
            return
        }
        val pickedFile: Uri? = pickedIntent.data
        if (pickedFile == null) {
            if (Timber.treeCount() > 0) {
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
        // A Uri without a path is treated as unreadable.
        if (pickedFile.path.isNullOrEmpty()) {
            if (Timber.treeCount() > 0) {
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
        var displayName: String? = getFileNameFromCursor(pickedFile)
        // get mime type
        val mimeType = context?.contentResolver?.getType(pickedFile)
        // When the mime type is unknown the extension is null, and the string templates below then
        // produce the text "null", e.g. suffix ".null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        if (displayName.isNullOrBlank()) {
            displayName = "${System.currentTimeMillis()}"
        } else if (displayName.endsWith(".$extension")) {
            // remove extension
            displayName = displayName.removeSuffix(".$extension")
        }
        // Non-null here because both branches above leave a value; createTempFile rejects a prefix
        // shorter than three characters, e.g. from "ab.jpg", and uriToFile then returns null.
        val temporaryFile: File? = uriToFile(pickedFile, displayName!!, ".$extension")
        if (temporaryFile == null) {
            // couldn't read
            if (Timber.treeCount() > 0) {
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
        val fileName: String?
        val fileCursor: Cursor? = context?.contentResolver
            ?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        // use closes the cursor, and also accepts a null cursor; null is returned when there is no
        // row or no display-name column.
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
        try {
            // Null context or no stream from the provider ends the copy with null.
            val inputStream = context?.contentResolver?.openInputStream(uri) ?: return null

            return inputStream.use { input ->
                val tempFile = File.createTempFile(prefix, suffix)
                tempFile.deleteOnExit()
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(1024)
                    var count = input.read(buffer)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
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

    private fun removePhoto() {
        deleteCurrentPhoto(photoElement)
        updateImageView()
        binding?.absenceCreateAddPhotoButton?.isEnabled = true
    }

    internal fun updateImageView() {
        val photoFilePath = photoElement.currentPhotoContainer?.file
        if (photoFilePath == null) {
            binding?.absenceCreatePhotoImageView?.visibility = View.GONE
            // The image is reset as well as hidden, so a later reveal never shows a stale photo.
            binding?.absenceCreatePhotoImageView?.setImageResource(R.drawable.logo)
            binding?.absenceCreateAddPhotoButton?.setText(R.string.general_add_photo_button)
        } else {
            val imageLoader = binding?.absenceCreatePhotoImageView?.context?.let { Coil.imageLoader(it) }
            binding?.absenceCreatePhotoImageView?.let {
                // Coil loads asynchronously and shows the placeholder until the file is decoded.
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
     * Puts the listener last so callers can pass it as a trailing lambda; the inner call resolves
     * to the platform constructor because its argument order differs.
     */
    private fun DatePickerDialog(
        context: Context,
        year: Int,
        month: Int,
        dayOfMonth: Int,
        listener: OnDateSetListener
    ): DatePickerDialog = DatePickerDialog(context, listener, year, month, dayOfMonth)

    /**
     * Same as DatePickerDialog above: the listener comes last and the inner call reaches the
     * platform constructor.
     */
    private fun TimePickerDialog(
        context: Context,
        hourOfDay: Int,
        minute: Int,
        is24HourView: Boolean,
        listener: OnTimeSetListener
    ): TimePickerDialog = TimePickerDialog(context, listener, hourOfDay, minute, is24HourView)

    private enum class Field {
        START_DATE,
        END_DATE
    }
}
