/*
 * Exposes eight UserInfoActivity actions as no-argument callbacks selected by mode. Modes 0 and 3
 * run the confirm handlers for delete and for the delete tip. Modes 1, 2, 4, 5 and 6 build the
 * view model and the logout, has-right, delete-tip and delete-confirm dialogs. Mode 7 and any
 * other value build the delete-success dialog.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class UserInfoSupplier implements Function0 {
    public final UserInfoActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return UserInfoActivity.onDeleteConfirmed(this.activity);
            case 1:
                return UserInfoActivity.createViewModel(this.activity);
            case 2:
                return UserInfoActivity.createLogoutDialog(this.activity);
            case 3:
                return UserInfoActivity.onDeleteTipConfirmed(this.activity);
            case 4:
                return UserInfoActivity.createHasRightDialog(this.activity);
            case 5:
                return UserInfoActivity.createDeleteTipDialog(this.activity);
            case 6:
                return UserInfoActivity.createDeleteConfirmDialog(this.activity);
            default:
                return UserInfoActivity.createDeleteSuccessDialog(this.activity);
        }
    }

    public UserInfoSupplier(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }
}
