/*
 * Serves four CameraPreviewActivity buttons from one class. Each instance keeps its activity and
 * selector and forwards the clicked view to the chosen handler method.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

/**
 * Four variants selected by {@code kind}:
 * 0 close, 1 toggleAspect, 2 shutter, otherwise switchCamera.
 */
public final class CameraPreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final CameraPreviewActivity activity;

    public CameraPreviewClickListener(CameraPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        // Values of 3 and above, and negative values, all reach the default switch-camera branch.
        switch (kind) {
            case 0: activity.onCloseClicked(p1); return;
            case 1: activity.onToggleAspectClicked(p1); return;
            case 2: activity.onShutterClicked(p1); return;
            default: activity.onSwitchCameraClicked(p1); return;
        }
    }
}
