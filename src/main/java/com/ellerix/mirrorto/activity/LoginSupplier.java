/*
 * Lazy factory for the login screen: id 0 gives the third-party login manager and any other id the
 * login view model, both from static LoginActivity methods.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class LoginSupplier implements Function0 {
    public final int id;
    public final LoginActivity activity;

    public LoginSupplier(LoginActivity loginActivity, int i) {
        this.id = i;
        this.activity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.id != 0) {
            return LoginActivity.createLoginViewModel(this.activity);
        }
        return LoginActivity.createThirdLoginManager(this.activity);
    }
}
