/*
 * Routes one-argument callbacks to UserInfoActivity: mode 0 casts the value to PermissionStatus
 * for handlePermissionStatus, and any other mode casts it to Integer for onDialogStateChanged.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.bean.PermissionStatus;

import kotlin.jvm.functions.Function1;

public final class UserInfoLambda implements Function1 {
    public final UserInfoActivity activity;
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return UserInfoActivity.handlePermissionStatus(this.activity, (PermissionStatus) obj);
            default:
                return UserInfoActivity.onDialogStateChanged(this.activity, (Integer) obj);
        }
    }

    public UserInfoLambda(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }
}
