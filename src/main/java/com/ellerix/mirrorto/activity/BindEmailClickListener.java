/*
 * Click listener for the email binding screen that calls the activity's own instance methods.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class BindEmailClickListener implements View.OnClickListener {
    public final int id;
    public final BindEmailActivity activity;

    public BindEmailClickListener(BindEmailActivity bindEmailActivity, int i) {
        this.id = i;
        this.activity = bindEmailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 submits the entered email; every other id, including unexpected ones, navigates
        // back.
        if (this.id != 0) {
            this.activity.onBackClick(view);
        } else {
            this.activity.submitEmail(view);
        }
    }
}
