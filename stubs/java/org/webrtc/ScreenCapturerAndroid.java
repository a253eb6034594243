// Stand-in for WebRTC's ScreenCapturerAndroid (the served AAR holds native code for devices only): it hands no
// frames (the host has no screen to read, and the stand-in peer connection carries no media).
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid {
    private CapturerObserver capturerObserver;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
    }

    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                                        CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    public synchronized void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) throw new IllegalStateException("startCapture before initialize");
    }

    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
    }

    public synchronized void stopCapture() throws InterruptedException {
    }

    public synchronized void dispose() {
        capturerObserver = null;
    }
}
