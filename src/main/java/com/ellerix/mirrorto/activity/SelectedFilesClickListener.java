/*
 * Handles two kinds of click on SelectedFilesActivity: mode 0 finishes the activity, and any other
 * mode calls its openFilePicker instance method directly.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class SelectedFilesClickListener implements View.OnClickListener {
    public final SelectedFilesActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Closes the screen through Activity.finish; no result is set here.
                this.activity.finish();
                break;
            default:
                this.activity.openFilePicker();
                break;
        }
    }

    public SelectedFilesClickListener(SelectedFilesActivity selectedFilesActivity, int i) {
        this.mode = i;
        this.activity = selectedFilesActivity;
    }
}
