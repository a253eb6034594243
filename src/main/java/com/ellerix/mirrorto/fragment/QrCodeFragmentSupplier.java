/*
 * Zero-argument callback for QrCodeFragment that either handles the camera permission request or
 * builds the camera-permission or success dialog, by index.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class QrCodeFragmentSupplier implements Function0 {
    public final int id;

    public final QrCodeFragment fragment;

    public QrCodeFragmentSupplier(QrCodeFragment qrCodeFragment, int i) {
        this.id = i;
        this.fragment = qrCodeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return QrCodeFragment.handleCameraPermissionRequest(this.fragment);
            case 1:
                return QrCodeFragment.createCameraPermissionDialog(this.fragment);
            // Index 2 and every other unlisted value build the success dialog.
            default:
                return QrCodeFragment.createSuccessDialog(this.fragment);
        }
    }
}
