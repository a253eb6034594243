/*
 * Click listener for the login guide screen that calls the activity's own instance methods.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class LoginGuideClickListener implements View.OnClickListener {
    public final int id;
    public final LoginGuideActivity activity;

    public LoginGuideClickListener(LoginGuideActivity loginGuideActivity, int i) {
        this.id = i;
        this.activity = loginGuideActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 runs Facebook sign-in and 1 Google sign-in; any other value runs onContinueClick.
        int i = this.id;
        if (i == 0) {
            this.activity.onFacebookClick(view);
        } else if (i != 1) {
            this.activity.onContinueClick(view);
        } else {
            this.activity.onGoogleClick(view);
        }
    }
}
