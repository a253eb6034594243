/*
 * Supplies UserGuideActivity objects by mode: its view model, its success dialog, its USB texts,
 * or, for mode 3 and any other value, its Wi-Fi texts. Every invoke calls the static factory again
 * and returns its result.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class UserGuideSupplier implements Function0 {
    public final UserGuideActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return UserGuideActivity.createViewModel(this.activity);
            case 1:
                return UserGuideActivity.createSuccessDialog(this.activity);
            case 2:
                return UserGuideActivity.createUsbTexts(this.activity);
            default:
                return UserGuideActivity.createWifiTexts(this.activity);
        }
    }

    public UserGuideSupplier(UserGuideActivity userGuideActivity, int i) {
        this.mode = i;
        this.activity = userGuideActivity;
    }
}
