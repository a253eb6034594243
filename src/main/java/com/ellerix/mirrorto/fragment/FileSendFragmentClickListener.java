/*
 * Click listener that forwards a press to one of four instance methods on FileSendFragment, picked
 * by the stored index.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class FileSendFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final FileSendFragment fragment;

    public FileSendFragmentClickListener(FileSendFragment fileSendFragment, int i) {
        this.id = i;
        this.fragment = fileSendFragment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other listeners here, this calls instance methods directly on the fragment;
        // index 3 and beyond, and negatives, all go to file selection.
        switch (this.id) {
            case 0:
                this.fragment.onWifiSettingsClick(view);
                return;
            case 1:
                this.fragment.onAddFilesClick(view);
                return;
            case 2:
                this.fragment.onConnectClick(view);
                return;
            default:
                this.fragment.onSelectFilesClick(view);
                return;
        }
    }
}
