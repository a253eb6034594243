/*
 * Wraps three SplashActivity companion actions as no-argument callbacks. Mode 0 returns the
 * privacy dialog built by createPrivacyDialog, mode 1 runs the agreed action, and mode 2 or above
 * runs the disagreed one.
 */
package com.ellerix.mirrorto.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashSupplier implements Function0 {
    public final SplashActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SplashActivity.Companion.createPrivacyDialog(this.activity);
            case 1:
                SplashActivity.Companion.onPrivacyAgreed(this.activity);
                // Returns Unit explicitly, since the companion call's result is not passed on.
                return Unit.INSTANCE;
            default:
                SplashActivity.Companion.onPrivacyDisagreed(this.activity);
                return Unit.INSTANCE;
        }
    }

    public SplashSupplier(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }
}
