/*
 * Click listener that binds a CastScreenUSBFragment to one of two static click handlers, fixed by
 * the index given at construction.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class CastScreenUSBFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final CastScreenUSBFragment fragment;

    public CastScreenUSBFragmentClickListener(CastScreenUSBFragment castScreenUSBFragment, int i) {
        this.id = i;
        this.fragment = castScreenUSBFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CastScreenUSBFragment.onViewMoreClick(this.fragment, view);
                return;
            // Every index other than 0, including negatives, goes to the download handler.
            default:
                CastScreenUSBFragment.onDownloadClick(this.fragment, view);
                return;
        }
    }
}
