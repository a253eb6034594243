/*
 * Click listener that binds a QrCodeFragment to its buy, download or retry handler according to
 * the index fixed at construction.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class QrCodeFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final QrCodeFragment fragment;

    public QrCodeFragmentClickListener(QrCodeFragment qrCodeFragment, int i) {
        this.id = i;
        this.fragment = qrCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                QrCodeFragment.onBuyClick(this.fragment, view);
                return;
            case 1:
                QrCodeFragment.onDownloadClick(this.fragment, view);
                return;
            // Index 2 and any unlisted index trigger a retry.
            default:
                QrCodeFragment.onRetryClick(this.fragment, view);
                return;
        }
    }
}
