/*
 * Stand-in for the code-scanner library's CodeScanner (com.budiyev.android:code-scanner drives the
 * device camera and is not served here). There is no camera: starting the preview reports to the
 * error callback that no camera is available, and nothing is ever decoded.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {

    private final Context context;
    private final CodeScannerView view;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    /**
     * Unlike the library, which opens the camera, this only reports an error and nothing is
     * decoded.
     */
    public void startPreview() {
        if (previewActive) {
            return;
        }
        previewActive = true;
        if (errorCallback != null) {
            errorCallback.onError(new IllegalStateException("No camera on this device"));
        }
    }

    public void releaseResources() {
        previewActive = false;
    }
}
