package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 builds the privacy dialog, and 1 and the default are agree and disagree, so unknown modes
 * act as disagree.
 */
public final class SplashSupplier implements Function0 {
    public final SplashActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SplashActivity.createPrivacyDialog(this.activity);
            case 1:
                return SplashActivity.onPrivacyAgreed(this.activity);
            default:
                return SplashActivity.onPrivacyDisagreed(this.activity);
        }
    }

    public SplashSupplier(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }
}
