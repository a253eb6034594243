/*
 * Runnable that carries one extra argument, so a deferred call can pass data along with the
 * activity.
 */
package com.ellerix.mirrorto.activity;

import camera.CameraPreviewFrame;

public final class CameraPreviewRunnable implements Runnable {
    public final int id;
    public final BasicActivity activity;
    /**
     * Its type depends on id: a String message for id 0 and a CameraPreviewFrame for every other
     * id.
     */
    public final Object argument;

    public CameraPreviewRunnable(BasicActivity basicActivity, Object obj, int i) {
        this.id = i;
        this.activity = basicActivity;
        this.argument = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Non-zero ids also require the activity to be a CameraPreviewActivity; a mismatch throws
        // ClassCastException when the runnable runs.
        if (this.id != 0) {
            CameraPreviewActivity.onCameraProviderReady((CameraPreviewActivity) this.activity, (CameraPreviewFrame) this.argument);
        } else {
            BasicActivity.showToast(this.activity, (String) this.argument);
        }
    }
}
