/*
 * One click listener class serves two AdbWifiFragment buttons: the id given at construction picks
 * which static fragment handler runs, so each button gets its own instance.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class AdbWifiFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final AdbWifiFragment fragment;

    public AdbWifiFragmentClickListener(AdbWifiFragment adbWifiFragment, int i) {
        this.id = i;
        this.fragment = adbWifiFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AdbWifiFragment.onViewMoreClick(this.fragment, view);
                return;
            // Any id other than 0, including negatives, falls to the download handler.
            default:
                AdbWifiFragment.onDownloadClick(this.fragment, view);
                return;
        }
    }
}
