/*
 * Click listener for the bind-another-email screen; unlike most listeners here it calls instance
 * methods on the activity rather than static helpers.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class BindAnotherEmailClickListener implements View.OnClickListener {
    public final int id;
    public final BindAnotherEmailActivity activity;

    public BindAnotherEmailClickListener(BindAnotherEmailActivity bindAnotherEmailActivity, int i) {
        this.id = i;
        this.activity = bindAnotherEmailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes back; any other id opens email binding with the clicked view.
        if (this.id != 0) {
            this.activity.openBindEmail(view);
        } else {
            this.activity.onBackClick(view);
        }
    }
}
