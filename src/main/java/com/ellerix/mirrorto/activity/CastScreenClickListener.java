/*
 * Dispatches a click on the cast screen to one of five static handlers by mode (Wi-Fi tab, USB
 * tab, back, VIP and help), passing each the captured activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class CastScreenClickListener implements View.OnClickListener {
    public final CastScreenActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CastScreenActivity.onWifiTabClick(this.activity, view);
                break;
            case 1:
                CastScreenActivity.onUsbTabClick(this.activity, view);
                break;
            case 2:
                CastScreenActivity.onBackClick(this.activity, view);
                break;
            case 3:
                CastScreenActivity.onVipClick(this.activity, view);
                break;
            // Mode 4 and every value outside 0 to 3 reach the help handler.
            default:
                CastScreenActivity.onHelpClick(this.activity, view);
                break;
        }
    }

    public CastScreenClickListener(CastScreenActivity castScreenActivity, int i) {
        this.mode = i;
        this.activity = castScreenActivity;
    }
}
