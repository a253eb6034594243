/*
 * Wraps one of two no-argument CameraPreviewActivity actions as a Function0 so a caller can run it
 * later.
 */
package com.ellerix.mirrorto.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two variants selected by {@code kind}: 0 onOpenSettingsRequested, otherwise onPermissionDenied.
 */
public final class CameraPreviewThunk implements Function0 {
    public final int kind;
    public final CameraPreviewActivity activity;

    public CameraPreviewThunk(CameraPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit.INSTANCE because the wrapped methods produce no value and
        // Function0 must return an object.
        switch (kind) {
            case 0: activity.onOpenSettingsRequested(); return Unit.INSTANCE;
            default: activity.onPermissionDenied(); return Unit.INSTANCE;
        }
    }
}
