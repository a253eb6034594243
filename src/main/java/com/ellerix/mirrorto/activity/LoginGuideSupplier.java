/*
 * Lazy factory for the login guide screen: id 0 yields the third-party login manager and any other
 * id the login view model, each built by a static LoginGuideActivity method.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class LoginGuideSupplier implements Function0 {
    public final int id;
    public final LoginGuideActivity activity;

    public LoginGuideSupplier(LoginGuideActivity loginGuideActivity, int i) {
        this.id = i;
        this.activity = loginGuideActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.id != 0) {
            return LoginGuideActivity.createLoginViewModel(this.activity);
        }
        return LoginGuideActivity.createThirdLoginManager(this.activity);
    }
}
