package ch.garrenia.zeiterfassung.activities.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.databinding.FragmentQrScanBinding
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Class for QR-Scanning.
 *
 */
abstract class MainQRScanFragment : MainActivityFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; code that may run outside that
     * window, like a late permission result, must check it for null.
     */
    private var _binding: FragmentQrScanBinding? = null
    val binding get() = _binding

    /** QR-Code decode class. */
    private lateinit var codeScanner: CodeScanner

    /**
     * Use this fabric and the returned object for requesting permission.
     */
    private val requestCameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            requestCameraPermissionResponse(isGranted)
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentQrScanBinding.inflate(inflater, container, false)

        // Setup click listener for the scanner view to allow the user to restart a scan.
        binding!!.qrScannerView.setOnClickListener {
            // A tap before any scanner exists, for example after a denied permission, asks for the
            // camera permission again. Otherwise it restarts the preview, which SINGLE scan mode
            // stops after each decode.
            if(::codeScanner.isInitialized)
                codeScanner.startPreview()
            else
                checkPermission()
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermission()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the camera released in onPause, if a scanner exists.
        if (::codeScanner.isInitialized)
            codeScanner.startPreview()
    }

    override fun onPause() {
        // The scanner may never have been created, because permission was denied or creation
        // failed, so it is checked before the camera is released.
        if (::codeScanner.isInitialized)
            codeScanner.releaseResources()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not kept alive; setupScannerView then stops at its null
        // check.
        _binding = null
        super.onDestroyView()
    }


    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        )
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        else
            setupScannerView()

    }

    /**
     * Callback method for requesting permission.
     *
     * @param isGranted [Boolean] from [ActivityResultContract][androidx.activity.result.contract.ActivityResultContracts]
     */
    private fun requestCameraPermissionResponse(isGranted: Boolean?) {
        // A null result counts as denied.
        if (isGranted == true)
            setupScannerView()
        else
            Timber.takeIf { it.treeCount > 0 }?.i("camera permission denied")
    }

    private fun setupScannerView() {
        val qrScannerView = binding?.qrScannerView
        // The permission answer can arrive after the view is gone.
        if (qrScannerView == null) {
            Timber.takeIf { it.treeCount > 0 }?.w("setupScannerView: scanner view is null")
            return
        }
        // Creating the scanner can fail with an IllegalStateException.
        try {
            // Each setup replaces any earlier scanner instance.
            codeScanner = CodeScanner(requireActivity(), qrScannerView)
        } catch (e: IllegalStateException) {
            Timber.takeIf { it.treeCount > 0 }?.w(e,"setupScannerView: couldn't create scanner.")
            return
        }
        codeScanner.apply {
            // Use the back camera.
            camera = CodeScanner.CAMERA_BACK
            // Only accept QR-codes.
            formats = listOf(BarcodeFormat.QR_CODE)
            // Auto-focus the image.
            autoFocusMode = AutoFocusMode.SAFE
            // Only decode one QR-code.
            scanMode = ScanMode.SINGLE
            // Set decoding callback method.
            setDecodeCallback { Timber.takeIf { it.treeCount > 0 }?.d("QrCode content: ${it.text}"); scanResultCallback(it.text) }
            // Set error callback method.
            errorCallback = ErrorCallback { Timber.takeIf { it.treeCount > 0 }?.w(it, "QrCode reading failed.");scanErrorCallback(it) }
        }
        // Scoped to the view lifecycle, so the preview start is cancelled if the view is destroyed
        // first. withCreated runs the block once the lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            // The result of the suspend method is not needed.
            @Suppress("UNUSED_VARIABLE", "UNUSED_EXPRESSION") val ignore = lifecycle.withCreated { codeScanner.startPreview() }
        }
    }

    /**
     * Called if the mode fails to decode the QR-Code.
     *
     * @param e the exception that occurred while decoding.
     */
    protected abstract fun scanErrorCallback(e: Throwable)

    /**
     * Called if the mode successfully decoded a QR-Code.
     *
     * @param resultString the decoded string.
     */
    protected abstract fun scanResultCallback(resultString: String)
}
