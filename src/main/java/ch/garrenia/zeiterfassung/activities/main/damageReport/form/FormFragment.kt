/*
 * Shows a damage report form with a title, a location field that suggests values loaded from the
 * remote repository, a description and an optional camera photo, and sends it through the
 * repository manager. Adding a photo checks the camera permission, creates a temporary JPEG and
 * hands its FileProvider URI to the camera. On success that file becomes the current photo, which
 * is previewed with Coil. Both photo paths survive recreation through saved state, and the files
 * are deleted only when the fragment is destroyed for good. Each button disables itself while its
 * work runs and is re-enabled on most outcomes and in onResume.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.form

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentDamageReportFormBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.remote.data.damageReport.RemoteDamageReport
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class FormFragment : MainActivityFragment() {
    /**
     * Created in onCreateView and backed directly by locationSuggestions, so refilling that list
     * and notifying the adapter updates the dropdown. It stays null until the first view exists.
     */
    private var locationSuggestionAdapter: ArrayAdapter<String>? = null
    private val locationSuggestions = mutableListOf<String>()
    /**
     * The photo that is previewed and sent with the report; it takes ownership of the camera file
     * once a picture succeeds.
     */
    private var currentPhoto: File? = null
    /**
     * The file handed to the camera, held until the result arrives; it is then either promoted to
     * currentPhoto or deleted.
     */
    private var tempPhoto: File? = null
    var binding: FragmentDamageReportFormBinding? = null

    /**
     * Both launchers are registered during construction, since the Activity Result API requires
     * registration before the fragment is started.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::requestCameraPermissionResponse
    )
    private val requestPhotoIntentLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        ::requestPhotoIntentResponse
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the paths lets a camera result that arrives after recreation still find its
        // file. A missing key yields null, so the field stays null.
        savedInstanceState?.let {
            tempPhoto = it.getString(KEY_TEMP_PHOTO)?.let(::File)
            currentPhoto = it.getString(KEY_CURRENT_PHOTO)?.let(::File)
        }
        // Started in onCreate rather than onCreateView, so suggestions load once per fragment
        // instance, not once per view.
        loadLocationSuggestions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDamageReportFormBinding.inflate(inflater, container, false)
        binding?.apply {
            setupLocationEditText(damageReportFormLocationAutocompleteEditText)
            damageReportFormAddPhotoButton.setOnClickListener(::onAddPhotoClicked)
            damageReportFormSendButton.setOnClickListener(::onSendClicked)
        }
        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null path is stored as null, which onCreate reads back as no file.
        outState.putString(KEY_TEMP_PHOTO, tempPhoto?.path)
        outState.putString(KEY_CURRENT_PHOTO, currentPhoto?.path)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a photo restored from saved state, or hides the photo views when there is none.
        updateImageView()
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
        binding?.apply {
            damageReportFormAddPhotoButton.isEnabled = true
            damageReportFormSendButton.isEnabled = true
        }
    }

    override fun onDestroyView() {
        // Later callbacks all null-check binding, so they skip UI updates once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // On a configuration change the saved state still refers to the photo files, so they must
        // survive.
        if (activity?.isChangingConfigurations == true) {
            super.onDestroy()
            return
        }
        // Captured before deleteCurrentPhoto clears currentPhoto. When both refer to the same
        // file, the second delete is skipped.
        val isCurrentPhotoTempPhoto = currentPhoto == tempPhoto
        deleteCurrentPhoto()
        if (!isCurrentPhotoTempPhoto) {
            deleteTempPhoto()
        }
        currentPhoto = null
        tempPhoto = null
        super.onDestroy()
    }

    /**
     * A missing application or repository manager yields null, which clears the suggestions.
     * Exceptions other than the four caught ones propagate out of the coroutine.
     */
    private fun loadLocationSuggestions() = lifecycleScope.launch {
        val locationStrings = try {
            withContext(Dispatchers.IO) {
                val application = intranetApplication ?: return@withContext null
                val repositoryManager = application.repositoryManager ?: return@withContext null
                repositoryManager.loadDamageReportLocationStringsRemote()
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadLocationSuggestions: couldn't load locations.")
            return@launch
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadLocationSuggestions: couldn't load locations.")
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadLocationSuggestions: couldn't load locations.")
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0)
                Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return@launch
        }

        // The tree check avoids building the joined string when no logging tree is planted.
        if (Timber.treeCount > 0)
            Timber.v("locationStrings: ${locationStrings?.joinToString(",\n") { it }}")

        locationSuggestions.run {
            clear()
            addAll(locationStrings ?: emptyList())
        }

        // If the adapter does not exist yet, the filled list is picked up when
        // setupLocationEditText creates it. Otherwise the refresh is posted to the view's message
        // queue.
        if (locationSuggestionAdapter != null) {
            binding?.damageReportFormLocationAutocompleteEditText?.post {
                locationSuggestionAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupLocationEditText(
        autocompleteTextView: AutoCompleteTextView
    ) {
        // This ArrayAdapter constructor wraps the given list itself, which is why later changes to
        // locationSuggestions show up after notifyDataSetChanged.
        locationSuggestionAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            locationSuggestions
        )

        autocompleteTextView.apply {
            setAdapter(locationSuggestionAdapter)
        }
    }

    private fun onAddPhotoClicked(button: View) {
        if (Timber.treeCount > 0)
            Timber.i("AddPhoto clicked")

        // Drops repeated taps that arrive before the disabled state takes effect. Every path below
        // must re-enable the button.
        if (!button.isEnabled) return
        button.isEnabled = false

        attemptStartingCamera()
    }

    private fun attemptStartingCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer arrives in requestCameraPermissionResponse.
            requestCameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    private fun requestCameraPermissionResponse(permissionIsGranted: Boolean) {
        if (permissionIsGranted)
            startCamera()
        else
            binding?.apply {
                // On denial no camera is launched, so the button is re-enabled here.
                Snackbar.make(root, R.string.general_error_permission_denied, Snackbar.LENGTH_LONG)
                    .show()
                damageReportFormAddPhotoButton.isEnabled = true
            }
    }

    private fun startCamera() {
        // Failing to create the file is logged and turned into null, which re-enables the button
        // below.
        val photoFile: File? = try {
            createImageFile()
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "failed to create photo file.")
            null
        }

        if (photoFile != null) {
            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "ch.garrenia.repoxit_intranet.provider",
                photoFile
            )
            // The camera writes the picture into photoFile; the outcome arrives in
            // requestPhotoIntentResponse.
            requestPhotoIntentLauncher.launch(photoURI)
        } else {
            binding?.damageReportFormAddPhotoButton?.isEnabled = true
        }
    }

    private companion object {
        const val KEY_TEMP_PHOTO = "tempPhoto"
        const val KEY_CURRENT_PHOTO = "currentPhoto"
    }

    /**
     * The file name is the millisecond timestamp followed by random digits from createTempFile and
     * then ".jpg". If storageDir is null, java.io uses the default temp directory. As a side
     * effect the file is stored in tempPhoto.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = System.currentTimeMillis().toString()
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            timeStamp, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            deleteOnExit()
            tempPhoto = this
        }
    }

    private fun requestPhotoIntentResponse(photoTaken: Boolean) {
        if (photoTaken) {
            // The old photo is deleted first so only one photo file is kept.
            deleteCurrentPhoto()
            currentPhoto = tempPhoto
            tempPhoto = null

            updateImageView()
        } else {
            // On cancellation the unused temp file is removed and currentPhoto stays as it was.
            deleteTempPhoto()
        }

        // Re-enabled on both outcomes, since the click handler disabled it.
        binding?.damageReportFormAddPhotoButton?.isEnabled = true
    }

    private fun deleteTempPhoto() {
        try {
            // File.delete reports failure by returning false, not by throwing. The reference is
            // cleared either way.
            tempPhoto?.delete()
        } catch (e: SecurityException) {
            if (Timber.treeCount > 0)
                Timber.w(e, "can't delete file")
        }
        tempPhoto = null
    }

    private fun deleteCurrentPhoto() {
        try {
            currentPhoto?.delete()
        } catch (e: SecurityException) {
            if (Timber.treeCount > 0)
                Timber.w(e, "can't delete file")
        }
        currentPhoto = null
    }

    private fun updateImageView() {
        val photo = currentPhoto
        // With no photo, the views are hidden and reset to the logo drawable.
        if (photo == null) {
            binding?.damageReportFormPhotoImageView?.visibility = View.GONE
            binding?.damageReportFormPhotoTitle?.visibility = View.GONE
            binding?.damageReportFormPhotoImageView?.setImageResource(R.drawable.logo)
        } else {
            binding?.damageReportFormPhotoImageView?.apply {
                // Coil loads the file asynchronously into this view and shows the placeholder
                // until decoding finishes.
                val imageLoader = Coil.imageLoader(context)

				val request = ImageRequest.Builder(context)
					.data(photo)
					.target(this)
					.apply { placeholder(R.drawable.placeholder_image) }
					.build()

                imageLoader.enqueue(request)
            }

            binding?.damageReportFormPhotoTitle?.visibility = View.VISIBLE
            binding?.damageReportFormPhotoImageView?.visibility = View.VISIBLE
        }
    }

    private fun onSendClicked(button: View) {
        // Same double-tap guard as onAddPhotoClicked. Each failure branch below, except a
        // deactivated user, re-enables the button.
        if (!button.isEnabled) return
        button.isEnabled = false

        lifecycleScope.launch {
            sendDamageReport()
        }
    }

    private suspend fun sendDamageReport() {
        // Holds the repository result, or null when the application or repository manager is
        // missing.
        val sendSuccessful = try {
            withContext(Dispatchers.IO) {
                val application = intranetApplication ?: return@withContext null
                val repositoryManager = application.repositoryManager ?: return@withContext null

                // Empty fields, or a binding already cleared, are sent as empty strings.
                val damageReport = RemoteDamageReport(
                    binding?.damageReportFormTitleTextInputEditText?.text?.toString() ?: "",
                    binding?.damageReportFormLocationAutocompleteEditText?.text?.toString() ?: "",
                    binding?.damageReportFormDescriptionTextInputEditText?.text?.toString() ?: ""
                )
                // currentPhoto may be null, in which case the report is sent without a photo.
                repositoryManager.sendDamageReport(damageReport, currentPhoto)
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "sendDamageReport: couldn't send damage report.")

            // perform UI update on the main thread once the lifecycle is at least created
            lifecycle.withCreated {
                // If the view is gone, return@withCreated skips both the snackbar and the button
                // reset.
                binding?.apply {
                    Snackbar.make(
                        binding?.root ?: return@withCreated,
                        R.string.damage_report_form_error_send,
                        Snackbar.LENGTH_LONG
                    ).show()
                    damageReportFormSendButton.isEnabled = true
                }
            }

            return
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "sendDamageReport: couldn't send damage report.")

            // perform UI update on the main thread once the lifecycle is at least created
            lifecycle.withCreated {
                binding?.apply {
                    Snackbar.make(
                        binding?.root ?: return@withCreated,
                        R.string.general_error_backend_missing_permission,
                        Snackbar.LENGTH_LONG
                    ).show()
                    damageReportFormSendButton.isEnabled = true
                }
            }

            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0)
                Timber.i(e, "user deactivated")
            // The user is logged out, so the send button is left disabled.
            mainActivity?.logout()
            return
        }

        // Only true counts as success; both false and null take the error branch.
        if (sendSuccessful == true) {
            findNavController().navigate(FormFragmentDirections.actionSendDamageReport())
        } else {
            if (Timber.treeCount > 0)
                Timber.e("sendDamageReport: couldn't send damage report")

            // perform UI update on the main thread once the lifecycle is at least created
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, R.string.damage_report_form_error_send, Snackbar.LENGTH_LONG)
                        .show()
                    it.damageReportFormSendButton.isEnabled = true
                }
            }
        }
    }
}
