/*
 * Click listener for the login screen that maps six ids to LoginActivity handlers, each receiving
 * the activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int id;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.id = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 is third-party login, 1 the sign-up link, 2 Google login, 3 skip, and 4 back. Any
        // id not listed, including 5, runs the login button handler, so a wrong id triggers a
        // login attempt instead of failing.
        switch (this.id) {
            case 0:
                LoginActivity.onThirdLoginClick(this.activity, view);
                return;
            case 1:
                LoginActivity.onSignUpLinkClick(this.activity, view);
                return;
            case 2:
                LoginActivity.onGoogleLoginClick(this.activity, view);
                return;
            case 3:
                LoginActivity.onSkipClick(this.activity, view);
                return;
            case 4:
                LoginActivity.onBackClick(this.activity, view);
                return;
            default:
                LoginActivity.onLoginButtonClick(this.activity, view);
                return;
        }
    }
}
