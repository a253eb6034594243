/*
 * Produces one of two view models for CheckExistAccountPwdActivity: the login one in mode 0 and
 * the existing-account check one otherwise.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class CheckAccountSupplier implements Function0 {
    public final CheckExistAccountPwdActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        // Each call goes back to the static helper; this class keeps no result between calls.
        switch (this.mode) {
            case 0:
                return CheckExistAccountPwdActivity.loginViewModelOf(this.activity);
            default:
                return CheckExistAccountPwdActivity.checkExistViewModelOf(this.activity);
        }
    }

    public CheckAccountSupplier(CheckExistAccountPwdActivity checkExistAccountPwdActivity, int i) {
        this.mode = i;
        this.activity = checkExistAccountPwdActivity;
    }
}
