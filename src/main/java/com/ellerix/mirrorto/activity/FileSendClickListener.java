/*
 * Click listener for the file send screen, with three actions chosen by id.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class FileSendClickListener implements View.OnClickListener {
    public final int id;
    public final FileSendActivity activity;

    public FileSendClickListener(FileSendActivity fileSendActivity, int i) {
        this.id = i;
        this.activity = fileSendActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 collapses the help panel and 1 stops sending; any other id, including values past
        // 2, exits.
        int i = this.id;
        if (i == 0) {
            FileSendActivity.onHelpCollapse(this.activity, view);
        } else if (i != 1) {
            FileSendActivity.onExitClick(this.activity, view);
        } else {
            FileSendActivity.onStopClick(this.activity, view);
        }
    }
}
