/*
 * Turns clicks into direct instance calls on UserInfoActivity: mode 0 logs out, mode 1 goes back,
 * and any other mode syncs. The clicked view is not passed on.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onLogoutClicked();
                break;
            case 1:
                this.activity.onBackClicked();
                break;
            default:
                this.activity.onSyncClicked();
                break;
        }
    }

    public UserInfoClickListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }
}
