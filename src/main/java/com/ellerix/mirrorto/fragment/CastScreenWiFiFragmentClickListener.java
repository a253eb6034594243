/*
 * Click listener routing a CastScreenWiFiFragment button press to either onAdbWirelessClick or
 * onQrCodeClick, chosen by the index stored at construction.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class CastScreenWiFiFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final CastScreenWiFiFragment fragment;

    public CastScreenWiFiFragmentClickListener(CastScreenWiFiFragment castScreenWiFiFragment, int i) {
        this.id = i;
        this.fragment = castScreenWiFiFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CastScreenWiFiFragment.onAdbWirelessClick(this.fragment, view);
                return;
            // Any index but 0, negatives included, goes to the QR-code handler.
            default:
                CastScreenWiFiFragment.onQrCodeClick(this.fragment, view);
                return;
        }
    }
}
