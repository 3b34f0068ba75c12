// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served by the registry): written from the app's callers, not the real library.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera is a device the stand-in does not drive: a run or a test hands it the text of a
 * scanned QR code with {@link #scan(String)} (CodeScannerView.getCodeScanner() reaches it). The code is decoded only while the preview runs
 * (from startPreview until releaseResources or a decode, as the scan mode is SINGLE) and with
 * QR_CODE among the formats.
 */
public class CodeScanner {
    public static final int CAMERA_BACK = -1;

    private int camera = CAMERA_BACK;
    /**
     * Defaults to QR_CODE alone in this stub; the library's default is all the formats it
     * supports.
     */
    private List<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    @Nullable
    private DecodeCallback decodeCallback;
    @Nullable
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        scannerView.codeScanner = this;
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = new ArrayList<>(formats);
    }

    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Nullable
    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    /**
     * This stub never calls the error callback; the library calls it on camera errors.
     */
    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        // Only sets a flag in this stub; the library opens the camera and starts the preview here.
        previewActive = true;
    }

    public void releaseResources() {
        // Only clears the flag here; the library stops the preview and releases the camera.
        previewActive = false;
    }

    /**
     * Stand-in hook for a run or a test: the camera saw a QR code with this text. Calls the decode
     * callback on the calling thread with a result whose getText() is the text; returns whether it
     * was decoded (see the class comment).
     */
    public boolean scan(String text) {
        DecodeCallback callback = decodeCallback;
        if (!previewActive || !formats.contains(BarcodeFormat.QR_CODE) || callback == null) return false;
        previewActive = false;
        callback.onDecoded(new Result(text, text.getBytes(StandardCharsets.UTF_8), null,
                BarcodeFormat.QR_CODE, System.currentTimeMillis()));
        return true;
    }
}
