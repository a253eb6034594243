/*
 * Lets one listener class serve two CameraActivity buttons by forwarding the click, with the
 * clicked view, to the handler chosen by kind.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

/**
 * Two variants selected by {@code kind}:
 * 0 switchCamera, otherwise close.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final int kind;
    public final CameraActivity activity;

    public CameraClickListener(CameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        // Any kind other than 0 closes, so an unexpected selector triggers close instead of
        // failing.
        switch (kind) {
            case 0: activity.onSwitchCameraClicked(p1); return;
            default: activity.onCloseClicked(p1); return;
        }
    }
}
