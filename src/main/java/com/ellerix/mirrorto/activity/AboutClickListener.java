/*
 * One click listener class serves several About screen views; the id fixed at construction picks
 * which static AboutActivity handler gets the activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {
    public final int id;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.id = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 checks for updates and 1 goes back; any other value, such as 2 or -1, opens the
        // store.
        int i = this.id;
        if (i == 0) {
            AboutActivity.onCheckUpdateClick(this.activity, view);
        } else if (i != 1) {
            AboutActivity.onOpenStoreClick(this.activity, view);
        } else {
            AboutActivity.onBackClick(this.activity, view);
        }
    }
}
