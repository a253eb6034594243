/*
 * Dispatches six kinds of click on UserGuideActivity by mode (send, close, previous, next, Wi-Fi
 * and USB), passing each static handler the captured activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class UserGuideClickListener implements View.OnClickListener {
    public final UserGuideActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UserGuideActivity.onSendClick(this.activity, view);
                break;
            case 1:
                UserGuideActivity.onCloseClick(this.activity, view);
                break;
            case 2:
                UserGuideActivity.onPreviousClick(this.activity, view);
                break;
            case 3:
                UserGuideActivity.onNextClick(this.activity, view);
                break;
            case 4:
                UserGuideActivity.onWifiClick(this.activity, view);
                break;
            // Mode 5 and every value outside 0 to 4 reach the USB handler.
            default:
                UserGuideActivity.onUsbClick(this.activity, view);
                break;
        }
    }

    /**
     * Both fields are final, so a listener keeps its branch and activity for its whole life.
     */
    public UserGuideClickListener(UserGuideActivity userGuideActivity, int i) {
        this.mode = i;
        this.activity = userGuideActivity;
    }
}
