/*
 * Lazy factory for the account creation screen's view models.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class CreateAccountSupplier implements Function0 {
    public final int id;
    public final CreateAccountActivity activity;

    public CreateAccountSupplier(CreateAccountActivity createAccountActivity, int i) {
        this.id = i;
        this.activity = createAccountActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 yields the login view model; every other id yields the existing-account password
        // check view model, so an unexpected id returns that one instead of failing.
        switch (this.id) {
            case 0:
                return CreateAccountActivity.obtainLoginViewModel(this.activity);
            default:
                return CreateAccountActivity.obtainCheckExistAccountPwdViewModel(this.activity);
        }
    }
}
